package app.config3

import androidx.lifecycle.ViewModel
import app.annotation.Keep
import app.config2.ConfigService

@Keep
class ConfigViewModel(private val configService: ConfigService) : ViewModel() {

    /**
     * Queries the service on every call; this class caches nothing.
     */
    fun getConfigValue(): String {
        return configService.getAppConfig().value()
    }
}
