/*
 * Maps a menu style to its DTO. Missing background images become an empty list, and images without
 * a URL are dropped.
 */
package app.mapper

import com.sydarix.pfu.mobile.service.v2.model.MenuEntityStyle
import com.sydarix.qub.common.media.dto.MenuItemStyleDto

fun MenuEntityStyle.toMenuItemStyleDto(): MenuItemStyleDto {
    return MenuItemStyleDto(
        backgroundImages = backgroundImages?.toRatioImageDtoList() ?: emptyList())
}
