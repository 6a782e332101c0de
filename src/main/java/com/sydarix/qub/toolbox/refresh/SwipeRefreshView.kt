/*
 * Wraps a pull-to-refresh layout holding a RecyclerView inside a ConstraintLayout and hands swipe
 * gestures to a listener. The constructor inflates and attaches the layout, then stores its root
 * and list in binding. The listener is read only when a swipe happens, so setListener may be
 * called after construction. The caller ends the spinner with hideRefreshIndicator.
 */
package com.sydarix.qub.toolbox.refresh

import views.ViewFinder
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.videotron.clubillico.R
import app.ui.binding.SwipeRecyclerBinding
import xq.RefreshListener

class SwipeRefreshView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    var binding: SwipeRecyclerBinding? = null
    private var listener: RefreshListener? = null

    init {
        val refreshView =
            LayoutInflater.from(context).inflate(R.layout.refresh_view, this, false)
        addView(refreshView)
        // The root of refresh_view must be a SwipeRefreshLayout, or this cast throws
        // ClassCastException.
        val swipeRefreshLayout = refreshView as SwipeRefreshLayout
        val swipeRefreshRecyclerView =
            ViewFinder.findChildViewById(R.id.swipeRefreshRecyclerView, refreshView) as RecyclerView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        refreshView.resources.getResourceName(R.id.swipeRefreshRecyclerView)
                    )
                )
        binding = SwipeRecyclerBinding(swipeRefreshLayout, swipeRefreshRecyclerView)

        swipeRefreshLayout.apply {
            // With scale false and an end offset of 0, the spinner ends its pull at the top edge.
            setProgressViewEndTarget(false, 0)
            setOnRefreshListener {
                // If no listener is set yet, the swipe still shows the spinner but nothing is
                // notified.
                this@SwipeRefreshView.listener?.onRefresh()
            }
        }
    }

    fun hideRefreshIndicator() {
        binding?.swipeRefresh?.isRefreshing = false
    }

    fun setListener(listener: RefreshListener) {
        this.listener = listener
    }
}
