/*
 * Builds the GuestConnectionViewModel from nine dependencies. Three are resolved by named
 * qualifier (authentication, analytics and analytics event), six by type, and resolution
 * parameters are ignored.
 */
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
        // PlayerViewModelDefinition2 resolves the same nine arguments for ConnectionViewModel. The
        // qualifier strings in both places must match the declared names, because a misspelt name
        // only fails when Koin resolves the view model.
        return GuestConnectionViewModel(
            qubAuthenticationService = scope.get(named("QUB_CONNECT_AUTH_SERVICE")),
            analyticsService = scope.get(named("ANALYTICS_SERVICE")),
            analyticsEventService = scope.get(named("ANALYTICS_EVENT_SERVICE")),
            propertiesService = scope.get(),
            segmentTrackingObject = scope.get(),
            featureFlagService = scope.get(),
            connectDisconnectRedirectionService = scope.get(),
            getUserAccountProfilesUseCase = scope.get(),
            downloadRightsManager = scope.get()
        )
    }
}
