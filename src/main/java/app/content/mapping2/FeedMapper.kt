/*
 * Maps a feed entity to a FeedDto in three steps: it converts the header first, matches the
 * sub-typology name against FeedSubTypologyEnum, and then sets shared content and ratio images on
 * the built DTO.
 */
@file:Generated2

package app.content.mapping2

import markers.Generated2
import com.sydarix.pfu.content_delivery_service.v1.model.FeedEntity
import com.sydarix.qub.common.media.dto.FeedDto
import com.sydarix.qub.common.media.dto.FeedSubTypologyEnum

internal fun FeedEntity.toFeedDto(): FeedDto {
    val headerDto = header?.toHeaderDto()

    return FeedDto(
        header = headerDto,
        headerTitle = headerTitle,
        // Missing or unrecognised sub-typologies fall back to UNKNOWN
        subTypologyEnum = subTypology?.name?.let {
            try {
                // Matching is by exact constant name, so a name that differs only in case also
                // falls back.
                enumValueOf<FeedSubTypologyEnum>(it)
            } catch (e: IllegalArgumentException) {
                null
            }
        } ?: FeedSubTypologyEnum.UNKNOWN,
        hasStickyContent = hasStickyStory
    ).also { dto ->
        EntityMapper.populateContent(entity = this, contentDto = dto)
        dto.mainImages = image?.toRatioImageDtos()
    }
}
