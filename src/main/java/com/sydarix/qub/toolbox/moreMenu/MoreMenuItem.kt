package com.sydarix.qub.toolbox.moreMenu

import androidx.annotation.Keep
import app.moreMenu.command.Command
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/***
 * This data struct is used for menu buttons ui
 */
@Keep
data class MoreMenuItem(@DrawableRes val iconRes: Int,
                        @StringRes val titleRes: Int,
                        val command: Command)
