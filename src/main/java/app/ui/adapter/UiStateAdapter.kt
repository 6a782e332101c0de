/*
 * Generic RecyclerView adapter over item UI states that leaves binding to subclasses. Count, view
 * type and binding read items at each call. The view type is the ordinal of the item's type, and
 * onBindViewHolder passes the item at that position to bindItem.
 */
package app.ui.adapter

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.uistate.ItemUiState
import navigation.dispatch.ItemClickListener

abstract class UiStateAdapter<ViewHolder : RecyclerView.ViewHolder>(
    itemUiStates: List<ItemUiState>,
    private val navigator: ItemClickListener?,
    private val lifecycleOwner: LifecycleOwner
) : RecyclerView.Adapter<ViewHolder>() {

    open var items: List<ItemUiState> = itemUiStates

    abstract fun bindItem(viewHolder: ViewHolder, state: ItemUiState, position: Int)

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].type.ordinal
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        bindItem(viewHolder, items[position], position)
    }
}
