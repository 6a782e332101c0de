/*
 * Groups setting rows under one titled section, keeping their given order.
 */
package app.settings.ui

import androidx.annotation.StringRes
import androidx.annotation.Keep

@Keep
data class SettingSectionUiState(
    @StringRes val titleRes: Int,
    val items: List<SettingItemUiState>
)
