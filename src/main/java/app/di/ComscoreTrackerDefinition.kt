/*
 * Produces the ComscoreConfig from two sources. The application name is looked up under a named
 * qualifier, and the publisher id is read from the theme config of the AppConfigProvider resolved
 * from the scope.
 */
package app.di

import app.config2.AppConfigProvider
import comscore.ComscoreConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object ComscoreTrackerDefinition : (Scope, ParametersHolder) -> ComscoreConfig {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): ComscoreConfig {
        return ComscoreConfig(
            applicationName = scope.get(named("CLUB_ILLICO_COMSCORE_APP_NAME_VALUE")),
            publisherId = scope.get<AppConfigProvider>().themeConfig.comscorePublisherId
        )
    }
}
