/*
 * Turns an Image and its crops into RatioImageDto entries. Any image with a null or empty URL is
 * skipped, and crop-resize query parameters are added when coordinates are present and the URL has
 * none yet.
 */
package app.mapper

import com.sydarix.pfu.mobile.service.v2.model.Image
import com.sydarix.qub.common.media.dto.AspectRatioIdentifier
import com.sydarix.qub.common.media.dto.RatioImageDto

fun Image.toRatioImages(): List<RatioImageDto> {
    val ratioImages = mutableListOf<RatioImageDto>()

    // The image itself comes first, followed by each usable crop in order.
    toRatioImage()?.let { cropImage ->
        ratioImages.add(cropImage)
    }

    this.crops?.forEach { crop ->
        crop.toRatioImage()?.let { cropImage ->
            ratioImages.add(cropImage)
        }
    }

    return ratioImages
}

fun Image.toRatioImage(): RatioImageDto? {
    val url = this.url
    return if (url != null && url.isNotEmpty()) {
        // An identifier that matches no AspectRatioIdentifier value falls back to ORIGINAL.
        val identifier = AspectRatioIdentifier.values()
            .firstOrNull { it.value == this.identifier }
            ?: AspectRatioIdentifier.ORIGINAL

        RatioImageDto(url.appendCropParams(x, y, w, h), identifier, credit)
    } else {
        null
    }
}

private fun String.appendCropParams(x: Long?, y: Long?, w: Long?, h: Long?) =
    if (!this.contains("impolicy=crop-resize")) {
        // One non-null coordinate is enough to add the crop query.
        if (x != null || y != null || w != null || h != null) {
            this.appendCropQuery(x, y, w, h)
        } else {
            this
        }
    } else {
        this
    }

/**
 * Appends with & when the URL already has a query, and otherwise starts one with ?; e.g. "a.jpg"
 * with w=10, h=5, x=0, y=0 becomes "a.jpg?impolicy=crop-resize&w=10&h=5&x=0&y=0".
 */
private fun String.appendCropQuery(x: Long?, y: Long?, w: Long?, h: Long?) =
    if (this.contains("?")) {
        "$this&impolicy=crop-resize&w=$w&h=$h&x=$x&y=$y"
    } else {
        "$this?impolicy=crop-resize&w=$w&h=$h&x=$x&y=$y"
    }
