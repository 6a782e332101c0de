/*
 * Builds a MenuDto from the menu items, keeping a null item list null, then fills the shared
 * content fields.
 */
package app.mapper

import app.content.model.ExtraData
import com.sydarix.pfu.mobile.service.v2.model.MenuEntity
import com.sydarix.qub.common.media.dto.MenuDto

fun MenuEntity.toMenuDto(extraData: ExtraData?): MenuDto {
    return MenuDto(menuItems?.toMenuItemDtoList()).apply {
        this@toMenuDto.populateContent(this, extraData)
    }
}
