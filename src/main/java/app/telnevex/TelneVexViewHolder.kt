/*
 * Fills one story card from a ContentDto: the ratio image, an optional title, secondary label and
 * primary-interest button, and a backdrop behind the text. Each text view is shown only when its
 * value is non-empty. The backdrop is then shown only if at least one of the text container's
 * children ended up visible.
 */
package app.telnevex

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import com.sydarix.qub.common.media.dto.AspectRatioIdentifier
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.toolbox.BaseResourceViewHolder
import com.sydarix.qub.toolbox.loadImageWithDefaults
import com.videotron.clubillico.R
import app.content.model.getRatioImageUrlOrDefault
import binding.InstantStoryItemBinding
import app.ui3.setVisible

class TelneVexViewHolder(binding: InstantStoryItemBinding) :
    BaseResourceViewHolder(binding.root) {
    private val imageView: ImageView = binding.imageView
    private val title: TextView = binding.title
    private val highlighted: TextView = binding.highlighted
    private val interestButton: Button = binding.sourcePrimaryInterestButton
    private val backgroundText: View = binding.backgroundText
    private val textContainer: LinearLayout = binding.textContainer

    override fun bindItem(item: Any?, position: Int) {
        // Items that are not ContentDto return early and leave the views as they were last bound.
        val result = item as? ContentDto ?: return
        val ratioImage = result.images?.getRatioImageUrlOrDefault(
            AspectRatioIdentifier.AR2x3, AspectRatioIdentifier.AR1x2
        )
        imageView.loadImageWithDefaults(R.drawable.placeholder_article, ratioImage)

        if (result.title.isEmpty()) {
            title.visibility = View.GONE
        } else {
            title.visibility = View.VISIBLE
            title.text = result.title
        }

        if (result.secondaryLabel.isEmpty()) {
            highlighted.visibility = View.GONE
        } else {
            highlighted.visibility = View.VISIBLE
            highlighted.text = result.secondaryLabel
        }

        // Null interests, null primaries or an empty list all give null, which hides the button.
        val primaryLabel = result.interests?.primaries?.firstOrNull()?.name

        if (primaryLabel.isNullOrEmpty()) {
            interestButton.visibility = View.GONE
        } else {
            interestButton.visibility = View.VISIBLE
            interestButton.text = primaryLabel
        }

        // This reads the visibility of textContainer's children, so it must follow the updates
        // above; if none of them is VISIBLE, the backdrop is hidden.
        val isVisible = textContainer.children.any { it.visibility == View.VISIBLE }
        backgroundText.setVisible(isVisible)
    }
}
