/*
 * Koin definition that builds a DeepLinkController, resolving its three constructor dependencies
 * from the scope by their declared types; any missing definition makes get() throw.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.deeplink2.DeepLinkController

internal object CoreBundleDefinition : Function2<Scope, ParametersHolder, DeepLinkController> {
	override fun invoke(scope: Scope, parameter: ParametersHolder): DeepLinkController = DeepLinkController(
		deepLinkViewModel = scope.get(),
		connectionIntentFactory = scope.get(),
		loadInterstitialAdService = scope.get()
	)
}
