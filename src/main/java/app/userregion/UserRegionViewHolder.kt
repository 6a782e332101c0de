/*
 * Holds one region row, showing the name in bold with the image visible when selected, and in
 * normal weight with the image gone otherwise.
 */
package app.userregion

import android.graphics.Typeface
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sydarix.qub.common.user.UserRegionEnum
import databinding.ItemHyperlocalRegionBinding

class UserRegionViewHolder(binding: ItemHyperlocalRegionBinding) : RecyclerView.ViewHolder(binding.root) {

    private val regionNameView = binding.itemRegionTextView
    private val regionImageView = binding.itemRegionImageView

    fun bind(userRegionEnum: UserRegionEnum, isSelected: Boolean) {
        regionNameView.text = userRegionEnum.regionName
        // Passing the current typeface keeps its family and changes only the style.
        regionNameView.setTypeface(regionNameView.typeface, if (isSelected) Typeface.BOLD else Typeface.NORMAL)
        regionImageView.visibility = if (isSelected) View.VISIBLE else View.GONE
    }
}
