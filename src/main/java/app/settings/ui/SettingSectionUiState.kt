package app.settings.ui

import androidx.annotation.StringRes
import j1.p_2

/**
 * A section title string resource plus its items, in list order.
 */
@p_2
data class SettingSectionUiState(
    @StringRes val titleRes: Int,
    val items: List<SettingItemUiState>
)
