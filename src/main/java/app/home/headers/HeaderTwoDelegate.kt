/*
 * Supplies a carousel header row for a channel's video stream, built from a ChannelDetailsDto.
 * mapData reads the header image and the stream's referenceId, slug and title into HeaderTwoData.
 * onCreateViewHolder inflates item_header_two, checks that seven views exist and binds five of
 * them. onBindViewHolder passes the base class's data and the position to a HeaderTwoViewHolder.
 * The click listener given to the constructor is handed to every view holder this delegate
 * creates.
 */
package app.home.headers

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.annotation.Keep
import app.ui.binding.HeaderTwoBinding
import carousel.BaseContentAdapter
import carousel.HeaderTwoData
import carousel.HeaderTwoViewHolder
import carousel.SlugClickListener
import com.sydarix.qub.common.media.dto.ChannelDetailsDto
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.toolbox.BaseResourceViewHolder
import com.sydarix.qub.toolbox.RoundedImageView
import com.videotron.clubillico.R
import views.ViewFinder

@Keep
class HeaderTwoDelegate(private var headerTwoOnClickListener: SlugClickListener) :
    BaseContentAdapter() {

    override fun mapData(contentDto: ContentDto?): HeaderTwoData? {
        // Null or any non-channel content makes every field an empty string, so mapData returns
        // null.
        val item = (contentDto as? ChannelDetailsDto)

        val imageUrl = item?.headerImageUrl ?: ""
        // The stream's referenceId fills the title slot, and its title fills the description slot.
        val title = item?.videoStream?.referenceId ?: ""
        val slug = item?.videoStream?.slug ?: ""
        val description = item?.videoStream?.title ?: ""

        // Data is dropped only when both the image URL and the slug are blank. A stream with the
        // slug "news" but no header image is still shown.
        if (imageUrl.isBlank() && slug.isBlank()) {
            return null
        }

        return HeaderTwoData(
            imageUrl,
            false,
            title,
            slug,
            description,
            R.drawable.placeholder_channel
        )
    }

    /**
     * A holder of any other type is left unbound, and no error is raised.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int
    ) {
        (holder as? HeaderTwoViewHolder)?.bindItem(data, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): BaseResourceViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_header_two, parent, false)

        // The barrier, the image ConstraintLayout and the guideline are looked up only so that
        // creation fails fast when the layout lacks them. Their references are not kept.
        ViewFinder.findView(R.id.headerTwoBarrier, view) as Barrier?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.headerTwoBarrier)
            )
        val button = ViewFinder.findView(R.id.headerTwoButton, view) as Button?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.headerTwoButton)
            )
        val image = ViewFinder.findView(R.id.headerTwoImage, view) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.headerTwoImage)
            )
        ViewFinder.findView(R.id.headerTwoImageConstraintLayout, view) as ConstraintLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    view.resources.getResourceName(R.id.headerTwoImageConstraintLayout)
            )
        ViewFinder.findView(R.id.headerTwoImageGuideline, view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.headerTwoImageGuideline)
            )
        val regionTextView = ViewFinder.findView(R.id.headerTwoRegionTextView, view) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.headerTwoRegionTextView)
            )
        val roundedImageView = ViewFinder.findView(R.id.headerTwoRoundedImageView, view) as RoundedImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.headerTwoRoundedImageView)
            )

        // The inflated root must itself be a ConstraintLayout, or this cast throws a
        // ClassCastException.
        val uiBinding = HeaderTwoBinding(
            view as ConstraintLayout,
            button,
            image,
            regionTextView,
            roundedImageView
        )

        // Every holder receives the same listener instance held by this delegate.
        val viewHolder = HeaderTwoViewHolder(uiBinding, headerTwoOnClickListener)

        return viewHolder
    }
}
