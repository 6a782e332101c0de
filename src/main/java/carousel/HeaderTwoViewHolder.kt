/*
 * Binds a header row with an image, an optional button and a region label. bindItem casts the item
 * to HeaderTwoData and lets bindImage choose between a layered blurred image and a plain one. It
 * then shows the button only for a non-empty label and routes the button's clicks to the slug
 * listener. The region label is bound afterwards by RegionItemViewHolder.bind.
 */
package carousel

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ui.binding.HeaderTwoBinding
import app.ui3.withWidthParam
import com.sydarix.qub.toolbox.RoundedImageView
import com.sydarix.qub.toolbox.loadImage
import com.sydarix.qub.toolbox.loadImageWithDefaults
import com.videotron.clubillico.R

class HeaderTwoViewHolder(
    private val binding: HeaderTwoBinding,
    private var slugClickListener: SlugClickListener? = null,
    regionClickListener: View.OnClickListener? = null
) : RegionItemViewHolder(binding.root, regionClickListener) {

    private var imageView: ImageView = binding.headerTwoImage
    private var roundedImageView: RoundedImageView = binding.headerTwoRoundedImageView
    private var button: Button = binding.headerTwoButton
    override val regionTextView: TextView = binding.headerTwoRegionTextView

    private fun bindImage(data: HeaderTwoData?) {
        // Only true selects the layered layout; false or a null item takes the else branch. Each
        // branch sets visibility and foreground both ways, because a recycled holder keeps the
        // previous row's state.
        when (data?.displayBlurryImage) {
            true -> {
                // Blurred background image with a sharp rounded copy on top
                roundedImageView.visibility = View.VISIBLE
                imageView.foreground = ColorDrawable(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.blur_foreground
                    )
                )
                imageView.loadImage(
                    data?.placeholderImage,
                    withWidthParam(data?.imageUrl, 1080)
                )
                roundedImageView.loadImageWithDefaults(
                    data?.placeholderImage,
                    withWidthParam(data?.imageUrl, 1080)
                )
            }

            else -> {
                roundedImageView.visibility = View.GONE
                imageView.foreground = null
                imageView.loadImageWithDefaults(data?.placeholderImage, withWidthParam(data?.imageUrl, 1080))
            }
        }
    }

    override fun bindItem(item: Any?, position: Int) {
        val data = item as? HeaderTwoData
        bindImage(data)
        when {
            // A null item also counts as empty here, so the button is hidden.
            data?.buttonLabel.isNullOrEmpty() -> {
                button.visibility = View.GONE
            } else -> {
                button.visibility = View.VISIBLE
                button.text = data?.buttonLabel
                // The listener is replaced on each bind, so it captures the current row's data.
                button.setOnClickListener{
                if (data != null) {
                    slugClickListener?.onSlugClick(data.slug)
                }
            }
            }
        }
    }
}
