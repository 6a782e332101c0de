/*
 * Copies a reference entity's identifying fields onto a content DTO, and builds a bare reference
 * DTO that is filled the same way.
 */
package app.content.mapping2

import com.sydarix.pfu.content_delivery_service.v1.model.ReferenceEntity
import com.sydarix.qub.common.media.dto.ReferenceDto
import com.sydarix.qub.common.media.dto.TypologyEnum
import com.sydarix.qub.common.media.dto.library.ContentDto

/**
 * Accepts any ContentDto, not only ReferenceDto; a null id or secondary id becomes an empty string
 * and a missing typology becomes UNKNOWN.
 */
fun ReferenceEntity.fillContentDto(contentDto: ContentDto) {
    val referenceEntity = this
    contentDto.id = referenceEntity.id?.toString() ?: ""
    contentDto.secondaryId = referenceEntity.secondaryId ?: ""
    contentDto.setSlug(referenceEntity.slug)
    contentDto.setTypology(referenceEntity.typology?.toTypologyEnum() ?: TypologyEnum.UNKNOWN)
    contentDto.setRecommendationId(referenceEntity.recommendationId)
}

/**
 * The DTO is created empty, so the fields written by fillContentDto are the only ones this mapping
 * sets.
 */
fun ReferenceEntity.toReferenceDto(): ReferenceDto {
    val referenceEntity = this
    val dto = ReferenceDto()
    referenceEntity.fillContentDto(dto)
    return dto
}
