/*
 * Converts external-link entities into presentation DTOs: a missing url becomes an empty string,
 * shared content fields come from EntityMapper, and images become ratio image DTOs.
 */
@file:Generated2

package app.content.mapping2

import markers.Generated2
import com.sydarix.pfu.content_delivery_service.v1.model.ExternalLinkEntity
import com.sydarix.qub.common.media.dto.ExternalLinkPresentationDto

internal fun ExternalLinkEntity.toExternalLinkDto(): ExternalLinkPresentationDto? {
    val dto = ExternalLinkPresentationDto(
        url = url ?: ""
    )
    EntityMapper.populateContent(entity = this, contentDto = dto)
    dto.mainImages = image?.toRatioImageDtos()
    return dto
}

/**
 * Keeps input order and skips any null result.
 */
internal fun List<ExternalLinkEntity>.toExternalLinkDtos(): List<ExternalLinkPresentationDto> =
    mapNotNull { it.toExternalLinkDto() }
