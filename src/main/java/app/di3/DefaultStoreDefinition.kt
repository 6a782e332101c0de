/*
 * Koin definition that answers ConnectionNavigator requests with a new CurrentDestinationTracker
 * built without dependencies; scope and parameters go unused.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import connection2.ConnectionNavigator
import connection2.CurrentDestinationTracker

internal object DefaultStoreDefinition : Function2<Scope, ParametersHolder, ConnectionNavigator> {
	override fun invoke(scope: Scope, parameter: ParametersHolder): ConnectionNavigator = CurrentDestinationTracker()
}
