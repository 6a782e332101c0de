/*
 * Binds the SessionListener interface to a UserSessionSyncer. It receives the authentication
 * service under its named qualifier, plus the properties service and offline video manager
 * resolved by type.
 */
package app.di

import downloads.SessionListener
import downloads.UserSessionSyncer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object ProfileRepositoryDefinition : (Scope, ParametersHolder) -> SessionListener {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): SessionListener {
        return UserSessionSyncer(
            qubAuthenticationService = scope.get(named("QUB_CONNECT_AUTH_SERVICE")),
            propertiesService = scope.get(),
            offlineVideoManager = scope.get()
        )
    }
}
