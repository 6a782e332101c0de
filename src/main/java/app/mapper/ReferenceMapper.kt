/*
 * Copies the identifying fields of a ReferenceEntity into any ContentDto and wraps them in a
 * ReferenceDto carrying the given extraData.
 */
package app.mapper

import app.content.model.ExtraData
import com.sydarix.pfu.mobile.service.v2.model.ReferenceEntity
import com.sydarix.qub.common.media.dto.ReferenceDto
import com.sydarix.qub.common.media.dto.TypologyEnum
import com.sydarix.qub.common.media.dto.library.ContentDto

internal fun ReferenceEntity.fillContentDto(contentDto: ContentDto) {
    contentDto.id = id?.toString() ?: ""
    contentDto.secondaryId = secondaryId ?: ""
    // Slug and recommendation id are passed through even when null.
    contentDto.setSlug(slug)
    // A null typology, or a null result from toTypologyEnum, falls back to UNKNOWN.
    contentDto.setTypology(typology?.toTypologyEnum() ?: TypologyEnum.UNKNOWN)
    contentDto.setRecommendationId(recommendationId)
}

internal fun ReferenceEntity.toReferenceDto(extraData: ExtraData?): ReferenceDto {
    val dto = ReferenceDto()
    fillContentDto(dto)
    dto.extraData = extraData
    return dto
}
