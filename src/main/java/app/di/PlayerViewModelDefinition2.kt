/*
 * Builds the ConnectionViewModel from nine dependencies. Three come by named qualifier
 * (authentication, analytics and analytics event) and six by type, and resolution parameters are
 * ignored.
 */
package app.di

import app.connect2.ConnectionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object PlayerViewModelDefinition2 : (Scope, ParametersHolder) -> ConnectionViewModel {
    override fun invoke(
        scope: Scope,
        parameterHolder: ParametersHolder
    ): ConnectionViewModel {
        // ContentViewModelDefinition resolves the identical set of arguments for
        // GuestConnectionViewModel. A qualifier name that matches no definition surfaces only when
        // this view model is requested.
        return ConnectionViewModel(
            qubAuthenticationService = scope.get(named("QUB_CONNECT_AUTH_SERVICE")),
            analyticsService = scope.get(named("ANALYTICS_SERVICE")),
            analyticsEventService = scope.get(named("ANALYTICS_EVENT_SERVICE")),
            propertiesService = scope.get(),
            segmentTrackingObject = scope.get(),
            featureFlagService = scope.get(),
            connectDisconnectRedirectionService = scope.get(),
            getUserAccountProfilesUseCase = scope.get(),
            downloadRightsManager = scope.get(),
        )
    }
}
