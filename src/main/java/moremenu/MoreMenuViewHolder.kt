/*
 * Fills one more-menu row from a MoreMenuItem, resolving the title string through the row's
 * context and setting the icon.
 */
package moremenu

import androidx.recyclerview.widget.RecyclerView
import com.videotron.clubillico.databinding.ItemMoreMenuBinding
import com.sydarix.qub.toolbox.moreMenu.MoreMenuItem

class MoreMenuViewHolder(private val binding: ItemMoreMenuBinding) :
    RecyclerView.ViewHolder(binding.rootLayout) {
    /**
     * bind a menu item to the view
     */
    fun bind(moreMenuItem: MoreMenuItem) {
        binding.labelText.text = binding.rootLayout.context.getString(moreMenuItem.titleRes)
        binding.thumbImage.setImageResource(moreMenuItem.iconRes)
        // Keeps the icon resource id on the view as its tag, where it can be read back later.
        binding.thumbImage.tag = moreMenuItem.iconRes
    }
}
