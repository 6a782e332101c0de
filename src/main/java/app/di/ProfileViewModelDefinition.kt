package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import profiles.ProfileStore

class ProfileViewModelDefinition : (Scope, ParametersHolder) -> ProfileStore {

    /**
     * Builds a ProfileStore from its dependencies, resolved by type.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ProfileStore(
        scope.get(),
        scope.get(),
    )
}
