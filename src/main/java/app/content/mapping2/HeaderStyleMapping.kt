/*
 * Converts a HeaderStyle to a HeaderStyleDto with a text colour, background images and an optional
 * header image.
 */
package app.content.mapping2

import com.sydarix.pfu.content_delivery_service.v1.model.HeaderStyle
import com.sydarix.qub.common.media.dto.HeaderStyleDto
import com.sydarix.qub.common.media.dto.library.TextColorEnum

internal fun HeaderStyle.toHeaderStyleDto(): HeaderStyleDto {
  // TextColor
  val textColor = textColor?.name.orEmpty().ifEmpty { "WHITE" }.let {
    // A missing colour reaches this point as WHITE through ifEmpty, and an unknown name also falls
    // back to WHITE, so the colour is never null.
    try { TextColorEnum.valueOf(it) } catch (e: IllegalArgumentException) { TextColorEnum.WHITE }
  }
  // BackgroundImages
  val backgroundImages = backgroundImages?.toRatioImageDtos().orEmpty()
  // Header image
  val headerImage = headerImage?.toRatioImageDto()
  return HeaderStyleDto(textColor, backgroundImages, headerImage)
}
