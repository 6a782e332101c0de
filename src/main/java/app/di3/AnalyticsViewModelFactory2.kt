/*
 * Builds a SplashViewModel whose four dependencies (config, remote config, the cache invalidation
 * use case and the interstitial ad loading service) are all resolved from the scope; the
 * parameters holder is never read.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import splash.SplashViewModel

/**
 * Factory for Splash view model.
 */
internal object AnalyticsViewModelFactory2 : (Scope, ParametersHolder) -> SplashViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) = SplashViewModel(
        configService = scope.get(),
        firebaseRemoteConfigManager = scope.get(),
        shouldInvalidateImageCacheUseCase = scope.get(),
        loadInterstitialAdService = scope.get()
    )
}
