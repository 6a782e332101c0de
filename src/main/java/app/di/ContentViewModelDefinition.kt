package app.di

import app.connect2.GuestConnectionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object ContentViewModelDefinition : (Scope, ParametersHolder) -> GuestConnectionViewModel {
    override fun invoke(
        scope: Scope,
        parameterHolder: ParametersHolder
    ): GuestConnectionViewModel {
        // Same named lookups and dependencies as the ConnectionViewModel definition; if qualifiers
        // change there, change them here too, or the two screens resolve different services.
        return GuestConnectionViewModel(
            authService = scope.get(named("QUB_CONNECT_AUTH_SERVICE")),
            eventReporter = scope.get(named("ANALYTICS_SERVICE")),
            analyticsTracker = scope.get(named("ANALYTICS_EVENT_SERVICE")),
            preferenceStore = scope.get(),
            segmentTrackingObject = scope.get(),
            featureChecker = scope.get(),
            connectionNavigator = scope.get(),
            accountProfilesLoader = scope.get(),
            sessionListener = scope.get()
        )
    }
}
