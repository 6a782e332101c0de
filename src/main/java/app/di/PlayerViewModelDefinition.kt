/*
 * Provides an AddEditProfileViewModel, passing it two dependencies that the scope resolves by
 * their parameter types.
 */
package app.di

import app.profile.addedit.AddEditProfileViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PlayerViewModelDefinition : (Scope, ParametersHolder) -> AddEditProfileViewModel {

    override fun invoke(scope: Scope, parameters: ParametersHolder) = AddEditProfileViewModel(
        scope.get(),
        scope.get(),
    )
}
