/*
 * Koin definition that constructs a MixedContentAdapterViewModel with offlineVideoManager and
 * downloadStateService, both resolved from the scope by type each time it is invoked.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.seeall.MixedContentAdapterViewModel

internal object SearchViewModelDefinition : Function2<Scope, ParametersHolder, MixedContentAdapterViewModel> {
	override fun invoke(scope: Scope, parameter: ParametersHolder): MixedContentAdapterViewModel = MixedContentAdapterViewModel(
		offlineVideoManager = scope.get(),
		downloadStateService = scope.get()
	)
}
