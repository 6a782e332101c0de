/*
 * ViewModel that passes one string from the injected config provider's appConfig to its callers.
 */
package app.config3

import androidx.lifecycle.ViewModel
import androidx.annotation.Keep
import app.config2.AppConfigProvider

@Keep
class ConfigViewModel(private val configService: AppConfigProvider) : ViewModel() {

    fun getConfigValue(): String {
        // Read anew on each call; this ViewModel caches nothing itself.
        return configService.appConfig.adventCalendarUrl
    }
}
