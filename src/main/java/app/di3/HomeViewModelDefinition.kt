/*
 * Builds the BaseLibraryViewModel from nine dependencies: eight resolved by constructor parameter
 * type and the sixth from the "QUB_CONNECT_AUTH_SERVICE" qualifier, which the resume manager and
 * channel socket service also use.
 */
package app.di3

import app.library2.BaseLibraryViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object HomeViewModelDefinition : (Scope, ParametersHolder) -> BaseLibraryViewModel {
    override operator fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): BaseLibraryViewModel {
        // The qualified get must stay in the sixth slot to reach its matching parameter.
        return (
                BaseLibraryViewModel(
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(named("QUB_CONNECT_AUTH_SERVICE")),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                )
                )
    }
}
