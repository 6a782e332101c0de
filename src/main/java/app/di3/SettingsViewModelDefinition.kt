/*
 * Builds LibraryButtonViewModel from four type-resolved dependencies.
 */
package app.di3

import app.library2.LibraryButtonViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SettingsViewModelDefinition : (Scope, ParametersHolder) -> LibraryButtonViewModel {
    override operator fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): LibraryButtonViewModel {
        // The module registers it with factory rather than viewModel, so each request gets a new
        // instance that no ViewModelStore keeps.
        return (
                LibraryButtonViewModel(
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                )
                )
    }
}
