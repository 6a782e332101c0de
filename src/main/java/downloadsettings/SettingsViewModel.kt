/*
 * Shows the download settings as a flow of sections built from one stored boolean. Every emission
 * of the Wi-Fi-only preference rebuilds one section with one switch, and a missing value reads as
 * true. Flipping the switch writes to the same key, and that write emits again.
 */
package downloadsettings

import androidx.lifecycle.ViewModel
import app.prefs.PreferenceStore
import app.settings.ui.SettingItemUiState.SettingItemSwitchUiState
import app.settings.ui.SettingSectionUiState
import com.videotron.clubillico.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The download settings: the Wi-Fi only switch, stored under the key the offline video manager
 * observes.
 */
class SettingsViewModel(private val propertiesService: PreferenceStore) : ViewModel() {

    /** One flow for the screen's whole life: its composition collects it once. */
    val sections: Flow<List<SettingSectionUiState>> =
        propertiesService.observeBoolean(DOWNLOAD_WIFI_ONLY_KEY, true).map { wifiOnly ->
            listOf(
                SettingSectionUiState(
                    R.string.download_title,
                    listOf(
                        SettingItemSwitchUiState(R.string.download_wifi_only_dialog_title, wifiOnly) {
                            // Only the write is needed, because the switch state comes back
                            // through the observed flow.
                            propertiesService.putBoolean(DOWNLOAD_WIFI_ONLY_KEY, it)
                        }
                    )
                )
            )
        }

    companion object {
        private const val DOWNLOAD_WIFI_ONLY_KEY = "DOWNLOAD_WIFI_ONLY"
    }
}
