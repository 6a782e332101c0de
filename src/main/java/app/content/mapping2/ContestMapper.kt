/*
 * Turns a contest entity into a contest DTO, defaulting strapline and external URL to empty
 * strings, then lets EntityMapper copy the shared content fields.
 */
package app.content.mapping2

import com.sydarix.pfu.content_delivery_service.v1.model.ContestEntity
import com.sydarix.qub.common.media.dto.ContestDto

fun ContestEntity.toContestDto(): ContestDto {
    val contestEntity = this
    val dto = ContestDto(
        strapLine = contestEntity.strapline ?: "",
        externalUrl = contestEntity.externalUrl ?: "",
    )
    EntityMapper.populateContent(contestEntity, dto)
    return dto
}
