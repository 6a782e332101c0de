/*
 * Koin definition that builds ConnectivityMonitor as the NetworkStatus from the scope's Android
 * ConnectivityManager and ConnectivityChecker, so both must be registered before this definition
 * can resolve.
 */
package app.di2

import android.net.ConnectivityManager
import connectivity.ConnectivityMonitor
import network2.ConnectivityChecker
import network2.NetworkStatus
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConnectivityNetworkFactory : Function2<Scope, ParametersHolder, NetworkStatus> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): NetworkStatus {
        val manager = scope.get<ConnectivityManager>()
        val checker = scope.get<ConnectivityChecker>()
        return ConnectivityMonitor(manager, checker)
    }
}
