/*
 * Adapter for the more-menu rows. It starts with placeholder items, so the list already has a size
 * while the real items load. setItems replaces the whole list and redraws every row. Each row tap
 * is passed to the listener given at construction.
 */
package moremenu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sydarix.qub.toolbox.moreMenu.MoreMenuItem
import com.videotron.clubillico.databinding.ItemMoreMenuBinding

class MoreMenuAdapter(
    private val context: Context?,
    maxNumberOfItems: Int,
    private val moreMenuItemOnClickListener: MoreMenuItemListener,
) : RecyclerView.Adapter<MoreMenuViewHolder>() {
    /**
     * One default placeholder per slot; for example, a maxNumberOfItems of 4 shows four
     * placeholder rows until setItems is called.
     */
    private var items: List<MoreMenuItem> = MutableList(maxNumberOfItems) { MoreMenuDefaults.createMoreItem() }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): MoreMenuViewHolder {
        val binding =
            ItemMoreMenuBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false,
            )
        return MoreMenuViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: MoreMenuViewHolder,
        position: Int,
    ) {
        val moreMenuItem = items[position]
        holder.bind(moreMenuItem)
        // The listener is set on every bind and captures the item at that position, so a rebind
        // after setItems reports the new item.
        holder.itemView.setOnClickListener { view ->
            handleItemClick(moreMenuItem, view)
        }
    }

    fun setItems(items: List<MoreMenuItem>) {
        this.items = items
        // A full refresh is needed because the list is swapped wholesale and its size can differ
        // from the placeholder count.
        notifyDataSetChanged()
    }

    private fun handleItemClick(moreMenuItem: MoreMenuItem, view: View) {
        moreMenuItemOnClickListener.onMenuItemSelected(moreMenuItem)
    }
}
