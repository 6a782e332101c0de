/*
 * Builds a MenuDto from the menu's items, left null when absent, then fills shared content fields.
 */
package app.content.mapping2

import com.sydarix.pfu.content_delivery_service.v1.model.MenuEntity
import com.sydarix.qub.common.media.dto.MenuDto

internal fun MenuEntity.toMenuDto(): MenuDto {
  return MenuDto(
    menuItems = menuItems?.toMenuItemDtos()
  ).also {
    EntityMapper.populateContent(this, it)
  }
}
