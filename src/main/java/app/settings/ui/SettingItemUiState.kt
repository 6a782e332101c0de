package app.settings.ui

import androidx.annotation.StringRes
import j1.p_2

/**
 * Each subtype overrides titleRes, the string resource id of the label.
 */
@p_2
sealed class SettingItemUiState(@StringRes open val titleRes: Int) {

    /**
     * Toggle row whose state is checked; changes go to onCheckedChange.
     */
    @p_2
    data class SettingItemSwitchUiState(
        override val titleRes: Int,
        val checked: Boolean,
        val onCheckedChange: (Boolean) -> Unit,
    ) : SettingItemUiState(titleRes)
}
