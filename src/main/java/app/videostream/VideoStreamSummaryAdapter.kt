/*
 * Turns library content into video stream summary rows for a RecyclerView. mapData converts each
 * content item into a VideoStreamSummary. onCreateViewHolder inflates the row layout and checks
 * each required child before wrapping them in a binding and a VideoStreamSummaryHolder.
 * onBindViewHolder passes the adapter's data and the position to whichever holder it receives.
 */
package app.videostream

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import bindings.VideoStreamSummaryBinding
import carousel.BaseContentAdapter
import com.sydarix.qub.common.media.dto.VideoStreamDto
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.toolbox.BaseResourceViewHolder
import com.sydarix.qub.toolbox.DateTextUtils
import com.videotron.clubillico.R
import util.ViewBindingUtils

class VideoStreamSummaryAdapter : BaseContentAdapter() {

    override fun mapData(content: ContentDto?): Any {
        // Null or non-stream content still yields a summary, with null title, channel source and
        // logo URL; how a null date range is formatted is left to DateTextUtils.
        val dto = content as? VideoStreamDto
        return VideoStreamSummary(
            title = dto?.directLabel,
            caption = DateTextUtils.formatTimeRange(dto?.startDate, dto?.endDate),
            channelSource = dto?.channelSource,
            logoUrl = dto?.channelWhiteLogo?.url
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders created here are VideoStreamSummaryHolder; any other holder goes through the
        // base bindItem, and the cast throws ClassCastException if it is not a
        // BaseResourceViewHolder.
        if (holder is VideoStreamSummaryHolder) {
            holder.bind(data, position)
        } else {
            (holder as BaseResourceViewHolder).bindItem(data, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseResourceViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.include_video_stream_summary, parent, false)
        // Tracks the child being looked up so a missing one can be reported by name.
        var missingId = R.id.videoStreamSummaryCaption
        // Children are checked in the order caption, logo, title, and the first one missing breaks
        // the chain.
        val captionView =
            ViewBindingUtils.findChildViewById(R.id.videoStreamSummaryCaption, view) as TextView?
        if (captionView != null) {
            missingId = R.id.videoStreamSummaryLogo
            val logoView =
                ViewBindingUtils.findChildViewById(R.id.videoStreamSummaryLogo, view) as ImageView?
            if (logoView != null) {
                // The root is cast only after caption and logo are found; a root that is not a
                // ConstraintLayout throws ClassCastException here.
                val rootLayout = view as ConstraintLayout
                missingId = R.id.videoStreamSummaryTitle
                val titleView =
                    ViewBindingUtils.findChildViewById(R.id.videoStreamSummaryTitle, view) as TextView?
                if (titleView != null) {
                    // The same rootLayout is passed for two of the binding's parameters.
                    val binding = VideoStreamSummaryBinding(
                        logoView,
                        captionView,
                        titleView,
                        rootLayout,
                        rootLayout
                    )
                    return VideoStreamSummaryHolder(binding)
                }
            }
        }
        // Reached only when a lookup returned null, so missingId names that child; for example, a
        // present caption with an absent logo reports the logo's resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
