/*
 * Pairs an optional header style with menu items, which default to an empty list.
 */
package com.sydarix.qub.common.media.dto

import androidx.annotation.Keep

@Keep
data class HeaderDto(val style: HeaderStyleDto? = null, val menuItems: List<MenuItemDto> = emptyList())
