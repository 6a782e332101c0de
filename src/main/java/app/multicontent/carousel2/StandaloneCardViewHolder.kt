/*
 * Base for standalone card holders. It passes the view and small-style flag to
 * MultiContentViewHolder and keeps an optional click listener and source image heights read from
 * dimension resources.
 */
package app.multicontent.carousel2

import android.view.View
import app.multicontent.viewholder.MultiContentViewHolder
import navigation.dispatch.ItemClickListener as MultiContentDataOnClickListener
import com.videotron.clubillico.R

abstract class StandaloneCardViewHolder(
    itemView: View,
    private val multiContentDataOnClickListener: MultiContentDataOnClickListener? = null,
    useSmallStyle: Boolean = false
) : MultiContentViewHolder(itemView, useSmallStyle) {
    /**
     * The dimension read from resources is passed through convertDpToPx before it is stored.
     */
    private val sourceImageHeight =
        convertDpToPx(itemView.context.resources.getDimension(R.dimen.standalone_bottom_bar_source_image_height))
    /**
     * The full source image height is kept both as read and after convertDpToPx.
     */
    private val fullSourceImageHeightDp = itemView.context.resources.getDimension(R.dimen.standalone_bottom_bar_full_source_image_height)
    private val fullSourceImageHeightPx = convertDpToPx(fullSourceImageHeightDp)
}
