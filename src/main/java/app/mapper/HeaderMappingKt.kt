/*
 * Maps a Header to a HeaderDto, converting its style; null menu items become an empty list.
 */
package app.mapper

import com.sydarix.pfu.mobile.service.v2.model.Header
import com.sydarix.qub.common.media.dto.HeaderDto

fun Header.toHeaderDto(): HeaderDto {
    return HeaderDto(
        style = style?.toHeaderStyleDto(),
        menuItems = menuItems?.toList()?.toMenuItemDtoList() ?: emptyList()
    )
}
