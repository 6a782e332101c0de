/*
 * Immutable menu entry holding a title, an icon resource, an optional selected-state icon and a
 * family type; @Keep stops code shrinking from removing or renaming it.
 */
package com.sydarix.qub.toolbox.navMoreMenu

import androidx.annotation.Keep
import com.sydarix.qub.common.media.dto.library.FamilyTypeEnum

@Keep
data class NavMoreItem(val title: String,
                       val iconResId: Int,
                       val iconSelectedResId: Int? = null,
                       val familyTypeEnum: FamilyTypeEnum
)
