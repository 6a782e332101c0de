/*
 * Filter click listener fixed to section filter enum values.
 */
package ui.filter

import com.sydarix.qub.common.media.dto.SectionFilterEnum

interface SectionFilterClickListener : FilterOnClickListener<SectionFilterEnum>
