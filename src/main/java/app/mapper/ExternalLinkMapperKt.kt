/*
 * Maps an external-link presentation entity to its DTO, turning a missing url into an empty string
 * and filling the shared fields through copyCommonFields.
 */
package app.mapper

import app.content.model.ExtraData
import com.sydarix.pfu.mobile.service.v2.model.EntityTypology
import com.sydarix.pfu.mobile.service.v2.model.ExternalLinkPresentationEntity
import com.sydarix.qub.common.media.dto.ExternalLinkPresentationDto

fun ExternalLinkPresentationEntity.toExternalLinkDto(
    extraData: ExtraData?,
): ExternalLinkPresentationDto? {
    // Every other typology yields null, so callers must handle a null result.
    if (typology != EntityTypology.EXTERNAL_LINK) return null
    return ExternalLinkPresentationDto(
        url = url ?: "",
        callToActionMessage = callToActionMessage
    ).apply {
        // Runs on the new DTO after url and callToActionMessage are set; extraData is passed on
        // even when it is null.
        copyCommonFields(this, extraData)
    }
}
