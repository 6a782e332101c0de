/*
 * Models settings rows; the only row kind is a switch carrying its title, checked state and change
 * callback.
 */
package app.settings.ui

import androidx.annotation.StringRes
import androidx.annotation.Keep

@Keep
sealed class SettingItemUiState(@StringRes open val titleRes: Int) {

    @Keep
    data class SettingItemSwitchUiState(
        override val titleRes: Int,
        val checked: Boolean,
        val onCheckedChange: (Boolean) -> Unit,
    ) : SettingItemUiState(titleRes)
}
