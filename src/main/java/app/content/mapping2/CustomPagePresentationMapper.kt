/*
 * Maps a custom page presentation entity to the same DTO type: the custom id defaults to empty,
 * the external URL stays nullable, and fillPresentationContent supplies the common fields.
 */
package app.content.mapping2

import com.sydarix.pfu.content_delivery_service.v1.model.CustomPagePresentationEntity
import com.sydarix.qub.common.media.dto.CustomPageDto

fun CustomPagePresentationEntity.toCustomPageDto(): CustomPageDto {
    val customPagePresentationEntity = this
    val dto = CustomPageDto(
        customId = customPagePresentationEntity.customPageId ?: "",
        externalUrl = customPagePresentationEntity.externalUrl,
    )
    customPagePresentationEntity.fillPresentationContent(dto)
    return dto
}
