/*
 * Ties the generic filter click listener to video-parent section filters.
 */
package app.milalin

import com.sydarix.qub.common.media.dto.VideoParentSectionFilterEnum
import ui.filter.FilterOnClickListener

interface SectionFilterClickListener : FilterOnClickListener<VideoParentSectionFilterEnum>
