package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ixnebex.IxneBexViewModel

/**
 * Both IxneBexViewModel dependencies must be resolvable in this scope, or get() throws.
 */
internal object ProfileViewModelDefinition2 : Function2<Scope, ParametersHolder, IxneBexViewModel> {
	override fun invoke(scope: Scope, parameter: ParametersHolder): IxneBexViewModel = IxneBexViewModel(
		searchStateService = scope.get(),
		mixedContentItemUiStateFactory = scope.get()
	)
}
