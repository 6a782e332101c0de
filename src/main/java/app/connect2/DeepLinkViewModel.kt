/*
 * Lifecycle view model that supplies a deep-link scheme taken from the app configuration's unlock
 * link.
 */
package app.connect2

import androidx.lifecycle.ViewModel
import app.config2.AppConfigProvider
import app.deeplink2.DeepLinkController
import annotations.Keep2
import androidx.annotation.NonNull as NotNull2

@Keep2
class DeepLinkViewModel(
    private val configService: AppConfigProvider,
    private val deepLinkDefaultScheme: String,
    private val deepLinkController: DeepLinkController
) : ViewModel() {

    @NotNull2
    fun getConfigScheme(): String {
        // Looked up through the provider on every call rather than cached.
        return configService.appConfig.unlockLink
    }
}
