/*
 * Supplies UserRegionService as a UserPreferencesProvider, passing the dependency registered under
 * USER_PREFERENCES_RETROFIT as its userPreferencesService argument.
 */
package app.di2

import app.profile.provider.UserPreferencesProvider
import app.user.region.UserRegionService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

val UserPreferencesFactory: (Scope, ParametersHolder) -> UserRegionService = { scope, _ ->
    UserPreferencesProvider(
        userPreferencesService = scope.get(named("USER_PREFERENCES_RETROFIT"))
    )
}
