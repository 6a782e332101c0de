/*
 * Turns images into RatioImageDtos, dropping images without a URL.
 */
package app.mapper

import com.sydarix.pfu.mobile.service.v2.model.BaseImage
import com.sydarix.qub.common.media.dto.AspectRatioIdentifier
import com.sydarix.qub.common.media.dto.RatioImageDto

fun BaseImage.toRatioImageDto(): RatioImageDto? {
    if (url.isNullOrEmpty()) return null

    // An identifier that matches no AspectRatioIdentifier value falls back to ORIGINAL.
    return RatioImageDto(
        url = url,
        identifier = AspectRatioIdentifier.values().find { it.value == identifier }
            ?: AspectRatioIdentifier.ORIGINAL)
}

fun List<BaseImage>.toRatioImageDtoList(): List<RatioImageDto> =
    mapNotNull { it.toRatioImageDto() }
