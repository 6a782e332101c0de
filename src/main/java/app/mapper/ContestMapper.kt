/*
 * Maps a ContestEntity to a ContestDto, turning a null strapline or external URL into an empty
 * string before populateContent runs.
 */
package app.mapper

import app.content.model.ExtraData
import com.sydarix.pfu.mobile.service.v2.model.ContestEntity
import com.sydarix.qub.common.media.dto.ContestDto

internal fun ContestEntity.toContestDto(extraData: ExtraData?): ContestDto {
    val dto = ContestDto(
        strapLine = strapline ?: "",
        externalUrl = externalUrl ?: ""
    )
    populateContent(dto, extraData)
    return dto
}
