/*
 * Reports the configured subscription URL as the title, sharing one config provider with the base
 * connection view model it extends.
 */
package app.connect2

import app.config2.AppConfigProvider
import connection2.BaseConnectionViewModel
import annotations.Keep2
import androidx.annotation.NonNull as NotNull2

@Keep2
class DeepLinkSchemeProvider(
    private val configService: AppConfigProvider
) : BaseConnectionViewModel(configService) {

    @NotNull2
    override fun getTitle(): String {
        return configService.appConfig.subscriptionUrl
    }
}
