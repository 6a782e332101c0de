/*
 * Builds an InterstitialAdViewModel from two scope-resolved dependencies, the config service and
 * the ad-loading service, ignoring the passed parameters.
 */
package app.di3

import com.sydarix.qub.toolbox.ad.interstitial.InterstitialAdViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for interstitial view model.
 */
internal object InterstitialViewModelFactory : (Scope, ParametersHolder) -> InterstitialAdViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) = InterstitialAdViewModel(
        configService = scope.get(),
        loadInterstitialAdService = scope.get()
    )
}
