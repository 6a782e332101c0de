/*
 * Turns image entities into RatioImageDtos and drops any image without a usable URL.
 */
package app.content.mapping2

import com.sydarix.pfu.content_delivery_service.v1.model.BaseImage
import com.sydarix.qub.common.media.dto.AspectRatioIdentifier
import com.sydarix.qub.common.media.dto.RatioImageDto

fun BaseImage.toRatioImageDto(): RatioImageDto? {
    // A null or empty URL yields null, and an identifier that matches no AspectRatioIdentifier
    // value falls back to ORIGINAL.
    return url?.takeIf { it.isNotEmpty() }?.let {
        RatioImageDto(
            url = it,
            identifier = AspectRatioIdentifier.values().firstOrNull { ai -> (ai.value == identifier) }
                ?: AspectRatioIdentifier.ORIGINAL
        )
    }
}

/**
 * mapNotNull keeps the input order and skips images that produced null, so the result can be
 * shorter than the input or empty.
 */
fun List<BaseImage>.toRatioImageDtos(): List<RatioImageDto> {
    return mapNotNull { it.toRatioImageDto() }
}
