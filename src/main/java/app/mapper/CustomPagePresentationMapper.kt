/*
 * Builds a CustomPageDto from a CustomPagePresentationEntity: a null page id becomes an empty
 * string, externalUrl is copied as is, then copyCommonFields runs.
 */
package app.mapper

import app.content.model.ExtraData
import com.sydarix.pfu.mobile.service.v2.model.CustomPagePresentationEntity
import com.sydarix.qub.common.media.dto.CustomPageDto

internal fun CustomPagePresentationEntity.toCustomPagePresentationDto(extraData: ExtraData?): CustomPageDto {
    val dto = CustomPageDto(
        customId = customPageId ?: "",
        externalUrl = externalUrl
    )
    copyCommonFields(dto, extraData)
    return dto
}
