/*
 * One menu entry: the content it points to plus its styling, both optional and null by default.
 */
package com.sydarix.qub.common.media.dto

import androidx.annotation.Keep
import com.sydarix.qub.common.media.dto.library.ContentDto

@Keep
data class MenuItemDto(
    val entity: ContentDto? = null,
    val style: MenuItemStyleDto? = null
) : ContentDto()
