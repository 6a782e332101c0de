/*
 * Maps menu items to MenuItemDto, converting the linked entity and style when present and setting
 * the title as the label.
 */
package app.content.mapping2

import com.sydarix.pfu.content_delivery_service.v1.model.MenuItem
import com.sydarix.qub.common.media.dto.MenuItemDto

internal fun MenuItem.toMenuItemDto(): MenuItemDto {
  return MenuItemDto(
    entity = entity?.toContentDto(),
    style = style?.toMenuItemStyleDto(),
  ).also {
    it.setLabel(title)
  }
}

internal fun List<MenuItem>.toMenuItemDtos(): List<MenuItemDto> {
  // Builds a new list in input order.
  return mutableListOf<MenuItemDto>().apply {
    this@toMenuItemDtos.forEach {
      add(it.toMenuItemDto())
    }
  }
}
