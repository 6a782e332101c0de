/*
 * Builds lightweight VideoParentDto presentations from parent and show presentation entities. Only
 * the showcase image, the sub-typology (UNKNOWN when absent or unmatched) and the external URL are
 * set in the constructor. The remaining shared fields come from copyCommonFields, using the
 * optional context.
 */
package app.mapper

import app.content.model.ExtraData
import com.sydarix.pfu.mobile.service.v2.model.VideoParentPresentationEntity
import com.sydarix.pfu.mobile.service.v2.model.VideoShowPresentationEntity
import com.sydarix.qub.common.media.dto.VideoParentDto
import com.sydarix.qub.common.media.dto.VideoParentSubTypologyEnum

fun VideoParentPresentationEntity.toVideoParentPresentationDto(
    extraData: ExtraData?,
): VideoParentDto {
    return VideoParentDto(
        showCaseImage = showCaseImage?.toRatioImages(),
        subTypology = (
            try {
                VideoParentSubTypologyEnum.valueOf(this.subTypology?.name ?: "")
            } catch (e: IllegalArgumentException) {
                null
            }
            ) ?: VideoParentSubTypologyEnum.UNKNOWN,
        externalUrl = externalUrl,
    ).apply {
        // Unlike the full mappers, the context here may be null and is forwarded unchanged.
        copyCommonFields(this, extraData)
    }
}

/**
 * Applies the same mapping as above to show presentation entities.
 */
fun VideoShowPresentationEntity.toVideoShowPresentationDto(
    extraData: ExtraData?,
): VideoParentDto {
    return VideoParentDto(
        showCaseImage = showCaseImage?.toRatioImages(),
        subTypology = (
            try {
                VideoParentSubTypologyEnum.valueOf(this.subTypology?.name ?: "")
            } catch (e: IllegalArgumentException) {
                null
            }
            ) ?: VideoParentSubTypologyEnum.UNKNOWN,
        externalUrl = externalUrl,
    ).apply {
        copyCommonFields(this, extraData)
    }
}
