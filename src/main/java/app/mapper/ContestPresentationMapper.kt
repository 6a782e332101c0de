/*
 * Builds a ContestDto from a ContestPresentationEntity, turning a null strapline or URL into an
 * empty string, then hands it to copyCommonFields with extraData.
 */
package app.mapper

import app.content.model.ExtraData
import com.sydarix.pfu.mobile.service.v2.model.ContestPresentationEntity
import com.sydarix.qub.common.media.dto.ContestDto

internal fun ContestPresentationEntity.toContestPresentationDto(extraData: ExtraData?): ContestDto {
    val dto = ContestDto(
        strapLine = strapline ?: "",
        externalUrl = externalUrl ?: ""
    )
    copyCommonFields(dto, extraData)
    return dto
}
