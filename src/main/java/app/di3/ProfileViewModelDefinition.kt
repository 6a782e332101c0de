/*
 * Builds the InstantStoriesTutorial from two type-resolved dependencies; the viewModel
 * registration keeps it in the requesting ViewModelStoreOwner.
 */
package app.di3

import app.telnevex.InstantStoriesTutorial
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProfileViewModelDefinition : (Scope, ParametersHolder) -> InstantStoriesTutorial {
    override operator fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): InstantStoriesTutorial {
        return (
                InstantStoriesTutorial(
                    scope.get(),
                    scope.get(),
                )
                )
    }
}
