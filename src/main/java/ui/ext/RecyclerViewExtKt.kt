/*
 * Provides RecyclerView helpers that strip every item decoration and fade a view with scroll
 * position.
 */
package ui.ext

import android.view.View
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.removeAllItemDecorations() {
    while (itemDecorationCount > 0) {
        // Index 0 is always valid here because the count shrinks after each removal.
        removeItemDecorationAt(0)
    }
}

fun RecyclerView.fadeViewOnScroll(view: View, distance: Int) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(
            recyclerView: RecyclerView,
            dx: Int,
            dy: Int
        ) {
            super.onScrolled(recyclerView, dx, dy)

            // Alpha is the scroll offset divided by distance. For example, an offset of 50 with a
            // distance of 200 gives 0.25.
            view.alpha = recyclerView.computeVerticalScrollOffset().toFloat() / distance
        }
    })
}
