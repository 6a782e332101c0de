/*
 * Shows a fixed list of filters as selectable cards and highlights one at a time. Subclasses
 * supply each label's string resource. A card click records the selection, notifies the listener
 * and redraws. selectFilter changes the highlight without any callback.
 */
package ui.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.cardtwo.CardFourViewHolder
import app.theme.SlotContent
import app.ui.binding.CardFourBinding
import annotations.Keep2

@Keep2
abstract class SectionFilterAdapter<T>(private var onFilterClickListener: FilterOnClickListener<T>,
                                       private val items: List<T>, private val themeProvider: SlotContent) :
    RecyclerView.Adapter<CardFourViewHolder>() {

    /**
     * Starts at 0, so the first filter appears selected before any click or selectFilter call.
     */
    private var selectedPosition = 0

    private fun getFilterLabel(itemView: View, sectionFilter: T): String {
        val filterLabel = itemView.context.resources.getString(getLabelResId(itemView, sectionFilter))
        return filterLabel

    }

    override fun getItemCount(): Int {
        return items.size
    }

    /** Shows [filter] as the selected item, as a click on it would, without telling the listener. */
    fun selectFilter(filter: T) {
        // indexOf gives -1 for a filter not in the list, leaving no card highlighted; with
        // duplicates, the first match is chosen.
        selectedPosition = items.indexOf(filter)
        notifyDataSetChanged()
    }

    abstract fun getLabelResId(itemView: View, sectionFilter: T): Int

    open fun bindItem(viewHolder: CardFourViewHolder, position: Int) {
        val itemView = viewHolder.itemView
        // The click lambda sets the highlight from the holder's current position, but reports the
        // item captured at bind time.
        viewHolder.bind(getFilterLabel(itemView, items[position]), true, selectedPosition == position, true) {
            selectedPosition = viewHolder.absoluteAdapterPosition
            onFilterClickListener.onFilterSelected(items[position])
            // Rebinds every card so the old highlight is cleared and the new one shown.
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardFourViewHolder {
        val binding = CardFourBinding.inflate(LayoutInflater.from(parent.context), parent)
        return CardFourViewHolder(binding, themeProvider)
    }

    override fun onBindViewHolder(holder: CardFourViewHolder, position: Int) {
        bindItem(holder, position)
    }

}
