/*
 * Nullable menu items and title; CarouselViewHolder treats null items as an empty list.
 */
package carousel

import com.sydarix.qub.common.media.dto.MenuItemDto

class MenuData(
    val menuItems: List<MenuItemDto>?,
    val title: String?
)
