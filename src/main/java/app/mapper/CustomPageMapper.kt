/*
 * Maps a CustomPageEntity to a CustomPageDto: a null page id becomes an empty string, while
 * externalUrl is copied as is.
 */
package app.mapper

import app.content.model.ExtraData
import com.sydarix.pfu.mobile.service.v2.model.CustomPageEntity
import com.sydarix.qub.common.media.dto.CustomPageDto

internal fun CustomPageEntity.toCustomPageDto(extraData: ExtraData?): CustomPageDto {
    val dto = CustomPageDto(
        customId = customPageId ?: "",
        externalUrl = externalUrl
    )
    populateContent(dto, extraData)
    return dto
}
