/*
 * Builds an external-link presentation DTO only for entities typed EXTERNAL_LINK, and fills the
 * shared presentation fields after construction.
 */
@file:Generated2

package app.content.mapping2

import markers.Generated2
import com.sydarix.pfu.content_delivery_service.v1.model.EntityTypology
import com.sydarix.pfu.content_delivery_service.v1.model.ExternalLinkPresentationEntity
import com.sydarix.qub.common.media.dto.ExternalLinkPresentationDto

internal fun ExternalLinkPresentationEntity.toExternalLinkPresentationDto(): ExternalLinkPresentationDto? {
    // Any other typology yields null rather than a DTO with mismatched content.
    if (this.typology != EntityTypology.EXTERNAL_LINK) {
        return null
    }
    return ExternalLinkPresentationDto(
        url = this.url ?: ""
    ).also { dto ->
        fillPresentationContent(dto)
    }
}
