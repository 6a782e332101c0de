/*
 * Maps external link entities to presentation DTOs that carry the URL, or an empty string when it
 * is missing. Common content fields are filled through populateContent, and main images are set
 * only when the entity has an image.
 */
package app.mapper

import com.sydarix.pfu.mobile.service.v2.model.ExternalLinkEntity
import com.sydarix.qub.common.media.dto.ExternalLinkPresentationDto
import app.content.model.ExtraData

fun ExternalLinkEntity.toExternalLinkPresentation(
    extraData: ExtraData?
): ExternalLinkPresentationDto {
    return ExternalLinkPresentationDto(this.url ?: "").also { contentDto ->
        this.populateContent(contentDto, extraData)

        contentDto.mainImages = this.image?.toRatioImages()
    }
}

fun List<ExternalLinkEntity>.toExternalLinkPresentations(
    extraData: ExtraData?
): List<ExternalLinkPresentationDto> {
    return this.map {
        it.toExternalLinkPresentation(extraData = extraData)
    }
}
