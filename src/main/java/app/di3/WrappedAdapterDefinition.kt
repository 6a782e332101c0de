/*
 * Koin definition that satisfies BrowseStateHandler with a BrowseStateHolder, resolving its
 * browseStateService from the scope each time the definition is invoked.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.browse.state.BrowseStateHandler
import app.browse.state.BrowseStateHolder

internal object WrappedAdapterDefinition : Function2<Scope, ParametersHolder, BrowseStateHandler> {
	override fun invoke(scope: Scope, parameter: ParametersHolder): BrowseStateHandler = BrowseStateHolder(
		browseStateService = scope.get()
	)
}
