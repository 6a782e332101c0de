/*
 * Maps a feed presentation entity to a FeedDto, but only when its typology is FEED; any other
 * typology returns null.
 */
package app.mapper

import app.content.model.ExtraData
import com.sydarix.pfu.mobile.service.v2.model.EntityTypology
import com.sydarix.pfu.mobile.service.v2.model.FeedPresentationEntity
import com.sydarix.pfu.mobile.service.v2.model.FeedSubTypology
import com.sydarix.qub.common.media.dto.FeedDto

fun FeedPresentationEntity.toFeedDto(
    extraData: ExtraData?
): FeedDto? {
    if (typology != EntityTypology.FEED) return null
    // For the SOURCE sub-typology the feed's own source becomes the page source; otherwise the
    // entity's source is used.
    val parentSource = if(subTypology == FeedSubTypology.SOURCE) feedSource else source
    // Without incoming ExtraData, a new one is built from that source and the slug; otherwise a
    // copy is made with only pageSource replaced.
    val sourceContext = extraData?.copy(pageSource = parentSource) ?: ExtraData(parentSource, slug)
    return FeedDto(
        feedSource = feedSource
    ).apply {
        this@toFeedDto.copyCommonFields(this, sourceContext)
    }
}
