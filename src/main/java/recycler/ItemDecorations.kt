/*
 * Clears a RecyclerView's decorations by removing index 0 until the count reaches zero.
 */
package recycler

import androidx.recyclerview.widget.RecyclerView

/**
 * Removes every item decoration of the list.
 */
fun removeAllItemDecorations(recyclerView: RecyclerView) {
    while (recyclerView.itemDecorationCount > 0) {
        recyclerView.removeItemDecorationAt(0)
    }
}
