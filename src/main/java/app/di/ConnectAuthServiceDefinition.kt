/*
 * Builds an OptableAnalyticsProvider as the EventTracker. It wires in config, targeting, device
 * identifiers, preferences and the analytics data source from the Koin scope.
 */
package app.di

import app.analytics6.AnalyticsDataSource
import app.analytics6.DeviceIdentifiers
import app.analytics6.OptableAnalyticsProvider
import auth.AuthService
import app.config2.AppConfigProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import app.prefs.PreferenceStore
import app.analytics.provider.TargetingProvider
import app.tracking.EventTracker

internal object ConnectAuthServiceDefinition: Function2<Scope, ParametersHolder, EventTracker> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): EventTracker {
        // The auth service is looked up by the QUB_CONNECT_AUTH_SERVICE qualifier.
        // ConnectAuthFactoryDefinition and ConnectAuthViewModelDefinition use the same qualifier,
        // so all three resolve the same named binding.
        return OptableAnalyticsProvider(
            configService = scope.get<AppConfigProvider>(),
            optableProvider = scope.get<TargetingProvider>(),
            optableUtils = scope.get<DeviceIdentifiers>(),
            authenticationService = scope.get<AuthService>(qualifier = named("QUB_CONNECT_AUTH_SERVICE")),
            propertiesService = scope.get<PreferenceStore>(),
            customTargetingService = scope.get<AnalyticsDataSource>(),
        )
    }
}
