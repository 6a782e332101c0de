/*
 * Provides the InterstitialAdController binding as an InterstitialAdLoader. The loader receives
 * the Android context from Koin along with config, properties, clock and the named authentication
 * service.
 */
package app.di3

import ads.interstitial.InterstitialAdController
import com.sydarix.qub.toolbox.ad.interstitial.InterstitialAdLoader
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object InterstitialAdServiceFactory : (Scope, ParametersHolder) -> InterstitialAdController {
    override fun invoke(scope: Scope, params: ParametersHolder): InterstitialAdController {
        return InterstitialAdLoader(
            context = scope.androidContext(),
            configService = scope.get(),
            propertiesService = scope.get(),
            clock = scope.get(),
            authenticationService = scope.get(qualifier = named("QUB_CONNECT_AUTH_SERVICE"))
        )
    }
}
