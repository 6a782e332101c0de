/*
 * Builds a FeedDto that carries only the feed source for entities typed FEED, and returns null for
 * any other typology; shared presentation fields are filled afterwards.
 */
package app.content.mapping2

import com.sydarix.pfu.content_delivery_service.v1.model.EntityTypology
import com.sydarix.pfu.content_delivery_service.v1.model.FeedPresentationEntity
import com.sydarix.qub.common.media.dto.FeedDto

internal fun FeedPresentationEntity.toFeedPresentationDto(): FeedDto? {
    if (this.typology != EntityTypology.FEED) {
        return null
    }
    return FeedDto(
        feedSource = feedSource
    ).also { dto ->
        fillPresentationContent(dto)
    }
}
