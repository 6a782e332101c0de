/*
 * Turns Image models into RatioImageDtos and adds crop-resize query parameters to the URL when any
 * crop coordinate is set; the image itself comes first, then each crop, and images without a URL
 * are skipped.
 */
package app.content.mapping2

import com.sydarix.pfu.content_delivery_service.v1.model.Image
import com.sydarix.qub.common.media.dto.AspectRatioIdentifier
import com.sydarix.qub.common.media.dto.RatioImageDto

private fun applyCropResize(urlBase: String, x: Long?, y: Long?, w: Long?, h: Long?): String {
  // Skipped when the URL already carries the crop-resize policy, so the parameters are not added
  // twice.
  return if (!urlBase.contains("impolicy=crop-resize") && (x != null || y != null || w != null || h != null))
    buildCropResizeUrl(urlBase, x, y, w, h)
  else
    urlBase
}

/**
 * For base a.jpg with x=0, y=0, w=10, h=20 this gives
 * a.jpg?impolicy=crop-resize&w=10&h=20&x=0&y=0; a base that already has a query joins with &
 * instead.
 */
private fun buildCropResizeUrl(urlBase: String, x: Long?, y: Long?, w: Long?, h: Long?): String {
  return if (urlBase.contains("?"))
    "$urlBase&impolicy=crop-resize&w=$w&h=$h&x=$x&y=$y"
  else
    "$urlBase?impolicy=crop-resize&w=$w&h=$h&x=$x&y=$y"
}

internal fun Image.toRatioImageDtos(): List<RatioImageDto> {
  val ratioImages = mutableListOf<RatioImageDto>()
  // Crop original
  toRatioImageDto()?.let {
    ratioImages.add(it)
  }
  // Other ratios
  crops?.forEach { image ->
    image.toRatioImageDto()?.let {
      ratioImages.add(it)
    }
  }
  return ratioImages
}

internal fun Image.toRatioImageDto(): RatioImageDto? {
  // Both null and empty URLs return null, and callers drop such images.
  return if (url.isNullOrEmpty()) null else {
    applyCropResize(url, x, y, w, h).let { url ->
      RatioImageDto(
        url,
        identifier = AspectRatioIdentifier.values().firstOrNull { it.value == identifier } ?: AspectRatioIdentifier.ORIGINAL,
        credit
      )
    }
  }
}
