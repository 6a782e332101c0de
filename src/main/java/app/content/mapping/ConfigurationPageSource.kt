package app.content.mapping

import app.config2.AppConfigProvider
import com.sydarix.qub.toolbox.PageNavDirections
import e5.x_2
import j1.p_2
import multicontent.compose.PageSource

@p_2
class ConfigurationPageSource(
    private val configService: AppConfigProvider
) : PageSource {
    /**
     * Always navigates to the default page named in the app config.
     */
    override fun defaultConfig(): x_2 {
        return PageNavDirections.factory.actionToPage(
            configService.appConfig.defaultPage
        )
    }

    override fun findConfigBySlug(slug: String): x_2? {
        return null
    }
}
