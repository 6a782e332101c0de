/*
 * Shows a list of MenuItemDto as CardFourViewHolder cards, each titled from its item with the live
 * and link flags off. Tapping a card passes the item's entity to the ContentSelectionListener.
 * setItems replaces the whole list and redraws every row.
 */
package app.multicontent.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import annotations.Keep2
import app.cardtwo.CardFourViewHolder
import app.theme.SlotContent
import app.ui.binding.CardFourBinding
import com.sydarix.qub.common.media.dto.MenuItemDto

@Keep2
class MenuAdapter(
    private var onClickListener: ContentSelectionListener,
    private var items: List<MenuItemDto> = emptyList(),
    private val themeProvider: SlotContent
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    fun bindItem(
        viewHolder: CardFourViewHolder, position: Int
    ) {
        // The entity is read when the card is tapped, and items whose entity is null ignore taps.
        viewHolder.bind(items[position].title, isLive = false, isLink = false) {
            items[position].entity?.let {
                onClickListener.onContentSelected(it)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): CardFourViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
        val binding = CardFourBinding.inflate(layoutInflater, parent)
        return CardFourViewHolder(binding, themeProvider)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates CardFourViewHolder, so this cast holds for the
        // holders this adapter makes.
        bindItem(holder as CardFourViewHolder, position)
    }

    fun setItems(contentDtoList: List<MenuItemDto>) {
        items = contentDtoList
        notifyDataSetChanged()
    }
}
