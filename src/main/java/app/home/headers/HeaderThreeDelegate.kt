/*
 * Supplies a carousel header row showing a channel's footer image and description. mapContent
 * turns a ChannelDetailsDto into ImageTextData or null. onCreateViewHolder inflates
 * item_header_three and wraps its image and description views in a ConstraintTextImageBinding.
 * onBindViewHolder passes the base class's content and the position to a HeaderThreeViewHolder.
 */
package app.home.headers

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.annotation.Keep
import app.ui.binding.ConstraintTextImageBinding
import carousel.HeaderThreeViewHolder
import carousel.ImageTextData
import com.sydarix.qub.common.media.dto.ChannelDetailsDto
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.toolbox.BaseResourceViewHolder
import com.videotron.clubillico.R
import content.ui.BaseContentAdapter
import views.ViewFinder

@Keep
internal class HeaderThreeDelegate :
    BaseContentAdapter() {

    override fun mapContent(contentDto: ContentDto?): ImageTextData? {
        // Any content that is not a ChannelDetailsDto, including null, leaves item null, so both
        // fields fall back to empty strings and the method returns null.
        val item = (contentDto as? ChannelDetailsDto)

        val imageUrl = item?.footerImageUrl ?: ""
        val title = item?.description ?: ""

        // Data is dropped only when both fields are blank. A blank image URL with the title "News"
        // still yields ImageTextData, which carries the channel placeholder drawable.
        if (imageUrl.isBlank() && title.isBlank()) {
            return null
        }

        return ImageTextData(imageUrl, title, R.drawable.placeholder_channel)
    }

    override fun onBindViewHolder(
        holder: BaseResourceViewHolder, position: Int
    ) {
        (holder as? HeaderThreeViewHolder)?.bindItem(content, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): BaseResourceViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_header_three, parent, false)

        val description = ViewFinder.findView(R.id.headerThreeDescription, view) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.headerThreeDescription)
            )
        val image = ViewFinder.findView(R.id.headerThreeImage, view) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.headerThreeImage)
            )

        val uiBinding = ConstraintTextImageBinding(
            image,
            description,
            view as ConstraintLayout
        )

        return HeaderThreeViewHolder(uiBinding)
    }
}
