/*
 * Supplies page navigation targets: the default leads to the page whose slug is the app config's
 * vodSlug, read on each call.
 */
package app.content.mapping

import app.config2.AppConfigProvider
import com.sydarix.qub.toolbox.PageNavDirections
import androidx.navigation.NavDirections
import androidx.annotation.Keep
import multicontent.compose.PageSource

@Keep
class ConfigurationPageSource(
    private val configService: AppConfigProvider
) : PageSource {
    override fun defaultConfig(): NavDirections {
        return PageNavDirections.actionToPage(
            configService.appConfig.vodSlug
        )
    }

    /**
     * Returns null for any slug given.
     */
    override fun findConfigBySlug(slug: String): NavDirections? {
        return null
    }
}
