/*
 * Koin definition that binds ConnectivityChecker to a new NetworkConnectionChecker; nothing is
 * resolved from the scope, and the parameters are ignored.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import network2.ConnectivityChecker
import app.network.NetworkConnectionChecker

internal object LocalSourceDefinition : Function2<Scope, ParametersHolder, ConnectivityChecker> {
	override fun invoke(scope: Scope, parameter: ParametersHolder): ConnectivityChecker = NetworkConnectionChecker()
}
