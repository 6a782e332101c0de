/*
 * Builds a contest DTO from a contest presentation entity: strapline and external URL default to
 * empty strings, and the common fields come from fillPresentationContent instead of EntityMapper.
 */
package app.content.mapping2

import com.sydarix.pfu.content_delivery_service.v1.model.ContestPresentationEntity
import com.sydarix.qub.common.media.dto.ContestDto

fun ContestPresentationEntity.toContestDto(): ContestDto {
    val contestPresentationEntity = this
    val dto = ContestDto(
        strapLine = contestPresentationEntity.strapline ?: "",
        externalUrl = contestPresentationEntity.externalUrl ?: "",
    )
    contestPresentationEntity.fillPresentationContent(dto)
    return dto
}
