/*
 * Supplies ProviderApi as a UserServiceProvider built from the dependency registered under the
 * USER_RETROFIT qualifier.
 */
package app.di2

import app.profile.provider.UserServiceProvider
import catalog.ProviderApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

val UserRepositoryFactory: (Scope, ParametersHolder) -> ProviderApi = { it, _ ->
    UserServiceProvider(
        it.get(named("USER_RETROFIT"))
    )
}
