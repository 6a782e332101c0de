/*
 * Maps a custom page entity to its DTO; a missing custom page id becomes empty, the external URL
 * is passed unchanged, and EntityMapper fills the shared fields.
 */
package app.content.mapping2

import com.sydarix.pfu.content_delivery_service.v1.model.CustomPageEntity
import com.sydarix.qub.common.media.dto.CustomPageDto

fun CustomPageEntity.toCustomPageDto(): CustomPageDto {
    val customPageEntity = this
    val dto = CustomPageDto(
        customId = customPageEntity.customPageId ?: "",
        externalUrl = customPageEntity.externalUrl,
    )
    EntityMapper.populateContent(customPageEntity, dto)
    return dto
}
