/*
 * Creates a DeepLinkViewModel whose only dependency, the deep-link use case, is looked up from the
 * scope on each call.
 */
package app.di3

import app.deeplink2.DeepLinkViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for deep link view model.
 */
internal object PlaybackViewModelFactory : (Scope, ParametersHolder) -> DeepLinkViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) = DeepLinkViewModel(
        getDeepLinkUseCase = scope.get()
    )
}
