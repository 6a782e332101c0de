/*
 * Binds one VideoStreamSummary onto a row's title, caption, logo and root layout. bindItem sets
 * both texts, colours them and the background from the channel source, and then loads the logo;
 * bind only forwards to bindItem. A null field or a non-summary item clears the texts, while the
 * colour, background and logo steps are skipped. A recycled row therefore keeps the colours and
 * image it had before.
 */
package app.videostream

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import bindings.VideoStreamSummaryBinding
import com.sydarix.qub.toolbox.BaseResourceViewHolder
import com.sydarix.qub.toolbox.loadImageWithPlaceholder
import com.videotron.clubillico.R
import media.video.getSummaryBackgroundColor
import media.video.getSummaryTextColor

class VideoStreamSummaryHolder(binding: VideoStreamSummaryBinding) :
    BaseResourceViewHolder(binding.root) {

    private val titleView: TextView = binding.videoStreamSummaryTitle
    private val captionView: TextView = binding.videoStreamSummaryCaption
    private val rootLayout: ConstraintLayout = binding.videoStreamSummaryRoot
    private val logoView: ImageView = binding.videoStreamSummaryLogo

    // The channel colour is only applied when the themed background is transparent.
    private fun applyBackgroundColor(channelSource: String?) {
        val context = rootLayout.context
        if (ContextCompat.getColor(
                context,
                R.color.video_stream_summary_background_color
            ) == ContextCompat.getColor(context, R.color.transparent) && channelSource != null
        ) {
            rootLayout.setBackgroundColor(
                getSummaryBackgroundColor(
                    rootLayout.context,
                    channelSource
                ) ?: return
            )
        }
    }

    private fun setCaption(caption: String?) {
        captionView.text = caption
    }

    private fun loadLogo(logoUrl: String?) {
        // A null URL skips loading, so the logo view keeps its current image.
        logoUrl?.let { logoView.loadImageWithPlaceholder(it, R.drawable.placeholder_source) }
    }

    private fun applyTextColor(channelSource: String?) {
        // A single colour is looked up for the source and applied to both title and caption; a
        // null source or a null lookup result returns before either view changes.
        val textColor = channelSource?.let {
            getSummaryTextColor(
                titleView.context, it
            )
        } ?: return
        with(titleView) {
            setTextColor(textColor)
        }

        with(captionView) {
            setTextColor(textColor)
        }
    }

    private fun setTitle(title: String?) {
        titleView.text = title
    }

    override fun bindItem(item: Any?, position: Int) {
        // The safe cast gives null for anything that is not a VideoStreamSummary, so every step
        // then receives null.
        val data = item as? VideoStreamSummary
        setTitle(data?.title)
        setCaption(data?.caption)
        applyTextColor(data?.channelSource)
        applyBackgroundColor(data?.channelSource)
        loadLogo(data?.logoUrl)
    }

    fun bind(item: Any?, position: Int) {
        bindItem(item, position)
    }
}
