/*
 * Converts menu items to DTOs. Each item's entity is dispatched by runtime type without extraData,
 * and its title becomes the label.
 */
package app.mapper

import com.sydarix.pfu.mobile.service.v2.model.MenuItem
import com.sydarix.qub.common.media.dto.MenuItemDto

fun MenuItem.toMenuItemDto(): MenuItemDto {
    return MenuItemDto(
        entity = entity?.toContentDtoByType(),
        style = style?.toMenuItemStyleDto()
    ).apply {
        setLabel(this@toMenuItemDto.title)
    }
}

fun List<MenuItem>.toMenuItemDtoList(): List<MenuItemDto> {
    return map { it.toMenuItemDto() }
}
