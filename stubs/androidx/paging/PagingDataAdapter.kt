// Stand-in for androidx.paging:paging-runtime's PagingDataAdapter: presents PagingData in a RecyclerView through paging-common's PagingDataPresenter.
package androidx.paging

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.min

/**
 * setHasStableIds is not overridden here. The library's adapter throws
 * UnsupportedOperationException for it.
 */
abstract class PagingDataAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    private val diffCallback: DiffUtil.ItemCallback<T>,
) : RecyclerView.Adapter<VH>() {

    private val submitGeneration = AtomicInteger()

    private val presenter = object : PagingDataPresenter<T>(Dispatchers.Main) {
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) {
            when (event) {
                is PagingDataEvent.Refresh -> dispatchRefresh(event.previousList, event.newList)
                // Each change swaps one block of items and placeholders at the start or the end for another.
                is PagingDataEvent.Prepend ->
                    dispatchBlock(0, event.oldPlaceholdersBefore, event.newPlaceholdersBefore + event.inserted.size)
                is PagingDataEvent.Append ->
                    dispatchBlock(event.startIndex, event.oldPlaceholdersAfter, event.inserted.size + event.newPlaceholdersAfter)
                is PagingDataEvent.DropPrepend ->
                    dispatchBlock(0, event.oldPlaceholdersBefore + event.dropCount, event.newPlaceholdersBefore)
                is PagingDataEvent.DropAppend ->
                    dispatchBlock(event.startIndex, event.dropCount + event.oldPlaceholdersAfter, event.newPlaceholdersAfter)
            }
        }
    }

    /** The block of oldCount rows at start became newCount rows: the rows both hold changed, the rest came or went. */
    private fun dispatchBlock(start: Int, oldCount: Int, newCount: Int) {
        // At the start, rows come or go at 0 and the kept rows end the block; at the end, they come or go after them.
        val common = min(oldCount, newCount)
        val structuralAt = if (start == 0) 0 else start + common
        if (newCount > oldCount) {
            notifyItemRangeInserted(structuralAt, newCount - oldCount)
        } else if (oldCount > newCount) {
            notifyItemRangeRemoved(structuralAt, oldCount - newCount)
        }
        if (common > 0) {
            // No change payload is passed here. The library marks these changes with
            // placeholder-to-item or item-to-placeholder payloads.
            notifyItemRangeChanged(if (start == 0) newCount - common else start, common)
        }
    }

    /** A new generation of data: the rows that changed are found with the adapter's DiffUtil callback. */
    private fun dispatchRefresh(previous: PlaceholderPaddedList<T>, next: PlaceholderPaddedList<T>) {
        fun itemAt(list: PlaceholderPaddedList<T>, position: Int): T? {
            val index = position - list.placeholdersBefore
            return if (index in 0 until list.dataCount) list.getItem(index) else null
        }
        // The diff is computed on the main thread here. The library's differ computes it on a
        // background worker dispatcher.
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = previous.size
            override fun getNewListSize() = next.size
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldItem = itemAt(previous, oldItemPosition)
                val newItem = itemAt(next, newItemPosition)
                return if (oldItem == null || newItem == null) oldItem == newItem else diffCallback.areItemsTheSame(oldItem, newItem)
            }
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldItem = itemAt(previous, oldItemPosition)
                val newItem = itemAt(next, newItemPosition)
                return if (oldItem == null || newItem == null) oldItem == newItem else diffCallback.areContentsTheSame(oldItem, newItem)
            }
            override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
                val oldItem = itemAt(previous, oldItemPosition) ?: return null
                val newItem = itemAt(next, newItemPosition) ?: return null
                return diffCallback.getChangePayload(oldItem, newItem)
            }
        }).dispatchUpdatesTo(this)
    }

    /** Shows the data, replacing any earlier data, for as long as the lifecycle is not destroyed. */
    fun submitData(lifecycle: Lifecycle, pagingData: PagingData<T>) {
        val generation = submitGeneration.incrementAndGet()
        lifecycle.coroutineScope.launch {
            // A later submission made before this one started wins.
            if (submitGeneration.get() == generation) {
                presenter.collectFrom(pagingData)
            }
        }
    }

    /** The item at the position (null for a placeholder); reading it may trigger loading more. */
    protected fun getItem(position: Int): T? = presenter[position]

    /** The items loaded now, with placeholders as null. */
    fun snapshot(): ItemSnapshotList<T> = presenter.snapshot()

    fun addLoadStateListener(listener: (CombinedLoadStates) -> Unit) {
        presenter.addLoadStateListener(listener)
    }

    override fun getItemCount(): Int = presenter.size
}
