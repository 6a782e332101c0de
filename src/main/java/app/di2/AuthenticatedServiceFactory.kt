/*
 * Supplies UserPreferencesSource as a UserPreferencesStore, pairing a preferences provider
 * resolved by type with the authentication service resolved under QUB_CONNECT_AUTH_SERVICE.
 */
package app.di2

import app.profile6.UserPreferencesStore
import app.user.region.UserPreferencesSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

val AuthenticatedServiceFactory: (Scope, ParametersHolder) -> UserPreferencesSource = { scope, _ ->
    UserPreferencesStore(
        userPreferencesProvider = scope.get(),
        authenticationService = scope.get(named("QUB_CONNECT_AUTH_SERVICE"))
    )
}
