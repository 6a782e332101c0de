/*
 * Answers requests for AppConfigProvider with a ConfigService, wiring in scope dependencies, a
 * qualified app name and a fixed version string.
 */
package app.di

import android.net.ConnectivityManager
import app.config.ConfigService
import app.config2.AppConfigProvider
import app.crashlytics2.CrashlyticsLogger
import app.logging.Logger2
import network2.ConnectivityChecker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

class ConfigManagerDefinition : (Scope, ParametersHolder) -> AppConfigProvider {

    /**
     * The first three arguments are resolved by parameter type and the fourth by the
     * CLUB_ILLICO_CONFIG_APP_NAME qualifier; the named ones pin their types explicitly, and
     * appVersion is hard-coded.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = ConfigService(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(named("CLUB_ILLICO_CONFIG_APP_NAME")),
        appVersion = "2.2.0",
        connectionUtils = scope.get<ConnectivityChecker>(),
        connectivityManager = scope.get<ConnectivityManager>(),
        loggerService = scope.get<Logger2>(),
        crashlyticsWrapper = scope.get<CrashlyticsLogger>(),
    )
}
