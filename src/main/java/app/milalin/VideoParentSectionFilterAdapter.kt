/*
 * Adapts the generic section filter adapter to video-parent filters by supplying each filter's
 * label string. The click listener, the item list and the theme provider are passed unchanged to
 * the base adapter.
 */
package app.milalin

import android.view.View
import annotations.Keep2
import app.theme.SlotContent
import com.sydarix.qub.common.media.dto.VideoParentSectionFilterEnum
import com.videotron.clubillico.R
import ui.filter.SectionFilterAdapter

@Keep2
class VideoParentSectionFilterAdapter(
    sectionFilterOnClickListener: SectionFilterClickListener,
    items: List<VideoParentSectionFilterEnum>,
    themeProvider: SlotContent
): SectionFilterAdapter<VideoParentSectionFilterEnum>(sectionFilterOnClickListener, items, themeProvider){
    /**
     * The when lists every constant with no else branch, so a new filter constant will not compile
     * until a label is mapped here.
     */
    override fun getLabelResId(itemView: View, sectionFilter: VideoParentSectionFilterEnum): Int = when (sectionFilter) {
        VideoParentSectionFilterEnum.ALL -> R.string.library_filter_video_parent_all
        VideoParentSectionFilterEnum.DOCUMENTARY -> R.string.library_filter_video_parent_documentary
        VideoParentSectionFilterEnum.MOVIE -> R.string.library_filter_video_parent_movie
        VideoParentSectionFilterEnum.PERFORMANCE -> R.string.library_filter_video_parent_performance
        VideoParentSectionFilterEnum.SHOW -> R.string.library_filter_video_parent_show
    }
}
