/*
 * Converts a menu entity style to a MenuItemStyleDto carrying its background images, which are
 * empty when none are set.
 */
package app.content.mapping2

import com.sydarix.pfu.content_delivery_service.v1.model.MenuEntityStyle
import com.sydarix.qub.common.media.dto.MenuItemStyleDto

internal fun MenuEntityStyle.toMenuItemStyleDto(): MenuItemStyleDto {
  // BackgroundImages
  val backgroundImages = backgroundImages?.toRatioImageDtos().orEmpty()
  return MenuItemStyleDto(backgroundImages)
}
