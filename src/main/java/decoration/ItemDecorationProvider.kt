/*
 * AdapterItemDecoration checks adapters against this contract to fetch their decorations.
 */
package decoration

import androidx.recyclerview.widget.RecyclerView

/**
 * An adapter that decorates its own items.
 */
interface ItemDecorationProvider {
    fun getItemDecorations(): List<RecyclerView.ItemDecoration>
}
