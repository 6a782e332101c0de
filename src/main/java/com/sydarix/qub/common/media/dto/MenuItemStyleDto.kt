/*
 * Menu item styling, a content item holding a required list of background images.
 */
package com.sydarix.qub.common.media.dto

import androidx.annotation.Keep
import com.sydarix.qub.common.media.dto.library.ContentDto

@Keep
data class MenuItemStyleDto(val backgroundImages: List<RatioImageDto>) : ContentDto()
