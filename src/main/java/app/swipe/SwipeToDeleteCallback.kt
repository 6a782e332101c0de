/*
 * An ItemTouchHelper callback that turns a vertical drag into onMove and a sideways swipe, in
 * either direction, into onSwiped on the listener. Both callbacks receive binding-adapter
 * positions.
 */
package app.swipe

import android.content.Context
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Rows are swiped sideways to be removed and dragged up or down to be reordered. A drag starts
 * from the row itself (a long press on its handle), not from the helper.
 */
class SwipeToDeleteCallback(context: Context?, private val listener: ItemTouchListener) :
    ItemTouchHelper.SimpleCallback(
        ItemTouchHelper.UP or ItemTouchHelper.DOWN,
        ItemTouchHelper.START or ItemTouchHelper.END
    ) {

    /**
     * With long-press drag off, a drag begins only when other code calls
     * ItemTouchHelper.startDrag.
     */
    override fun isLongPressDragEnabled(): Boolean = false

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        listener.onMove(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        // Returning true tells the helper the move took place. The listener therefore has to move
        // the item in its adapter, or the rows and the data drift apart.
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // The direction is ignored, so START and END swipes are handled alike. The position can be
        // NO_POSITION (-1) while adapter updates are pending.
        listener.onSwiped(viewHolder.bindingAdapterPosition)
    }
}
