/*
 * Provides a ProfileAvatarViewModel built with a single dependency that the scope resolves by
 * type.
 */
package app.di

import avatar.ProfileAvatarViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ProfileSettingsViewModelDefinition : (Scope, ParametersHolder) -> ProfileAvatarViewModel {

    override fun invoke(scope: Scope, parameters: ParametersHolder) = ProfileAvatarViewModel(
        scope.get(),
    )
}
