/*
 * Lets each adapter in a combined list decorate only its own items. For every child view, the view
 * holder's binding adapter is checked by identity against the current adapters and asked for its
 * decorations. Offsets add up in one rectangle per view, and drawing runs each distinct decoration
 * once per pass.
 */
package decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Applies, to each item, the decorations of the adapter it comes from, when that adapter is one
 * of [adapters] and an [ItemDecorationProvider].
 */
class AdapterItemDecoration(
    private val adapters: () -> List<RecyclerView.Adapter<out RecyclerView.ViewHolder>>
) : RecyclerView.ItemDecoration() {

    private fun decorationsOf(view: View, parent: RecyclerView): List<RecyclerView.ItemDecoration> {
        val adapter = parent.getChildViewHolder(view)?.bindingAdapter ?: return emptyList()
        // The lambda is called again for every view, so adapters added or removed later are taken
        // into account.
        if (adapters().none { it === adapter }) return emptyList()
        return (adapter as? ItemDecorationProvider)?.getItemDecorations().orEmpty()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        decorationsOf(view, parent).forEach { it.getItemOffsets(outRect, view, parent, state) }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // A linked set draws a decoration shared by several visible items only once, in the order
        // it was first met.
        val decorations = LinkedHashSet<RecyclerView.ItemDecoration>()
        for (i in 0 until parent.childCount) {
            decorations.addAll(decorationsOf(parent.getChildAt(i), parent))
        }
        decorations.forEach { it.onDraw(c, parent, state) }
    }
}
