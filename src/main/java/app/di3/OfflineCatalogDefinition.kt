/*
 * Builds the TrailerViewModel from two type-resolved dependencies; the viewModel registration ties
 * each instance to the requesting ViewModelStoreOwner.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import media.parent.TrailerViewModel

object OfflineCatalogDefinition : (Scope, ParametersHolder) -> TrailerViewModel {
    override operator fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): TrailerViewModel {
        return (
                TrailerViewModel(
                    scope.get(),
                    scope.get(),
                )
                )
    }
}
