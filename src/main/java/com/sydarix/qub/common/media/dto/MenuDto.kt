/*
 * A content item holding a menu's entries; the list defaults to null.
 */
package com.sydarix.qub.common.media.dto

import androidx.annotation.Keep
import com.sydarix.qub.common.media.dto.library.ContentDto

@Keep
data class MenuDto(val menuItems: List<MenuItemDto>? = null) : ContentDto()
