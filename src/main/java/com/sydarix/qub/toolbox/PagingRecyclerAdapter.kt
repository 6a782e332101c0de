/*
 * Base paging adapter that forwards every combined load state change to the listener given at
 * construction and can also show a fixed in-memory list. Lists are wrapped as single-page
 * PagingData and submitted against a lifecycle.
 */
package com.sydarix.qub.toolbox

import android.content.Context
import android.view.LayoutInflater
import androidx.lifecycle.Lifecycle
import androidx.paging.CombinedLoadStates
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import annotations.Keep2
import app.paging.LoadStateListener

@Keep2
abstract class PagingRecyclerAdapter<T : Any, ViewHolder : RecyclerView.ViewHolder>(
    context: Context?,
    private val loadStateListener: LoadStateListener,
    diffCallback: DiffUtil.ItemCallback<T>
) : PagingDataAdapter<T, ViewHolder>(diffCallback), ToggleListener {
    /**
     * Runs at construction, before inflater is set, so the listener is attached before any data is
     * submitted.
     */
    init {
        initLoadStateListener()
    }

    val inflater: LayoutInflater = LayoutInflater.from(context)

    private fun initLoadStateListener() {
        super.addLoadStateListener { loadState: CombinedLoadStates ->
            loadStateListener.onLoadStateChanged(loadState)
        }
    }

    override fun onVisibilityChanged(visible: Boolean) {
        // Default implementation, does nothing
    }

    private var emptyStateListener: ToggleListener? = null

    fun submitList(lifecycle: Lifecycle, list: List<T>) {
        // Receives true when the list is empty; notifyDataSetChanged after submitting rebinds
        // every visible row.
        emptyStateListener?.onVisibilityChanged(list.isEmpty())
        submitData(lifecycle, PagingData.from(list))
        notifyDataSetChanged()
    }

    fun replaceList(lifecycle: Lifecycle, list: List<T>) {
        snapshot().toMutableList().clear()
        submitData(lifecycle, PagingData.from(emptyList()))
        submitList(lifecycle, list)
    }
}
