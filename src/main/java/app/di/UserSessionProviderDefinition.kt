/*
 * Supplies the auth header source, built from the named auth service and the properties service,
 * both resolved from the scope.
 */
package app.di

import auth.headers.AuthHeaderProvider
import auth.headers.AuthHeaderSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

fun UserSessionProviderDefinition(scope: Scope, parametersHolder: ParametersHolder): AuthHeaderSource {
    return AuthHeaderProvider(
        qubAuthenticationService = scope.get(named("QUB_CONNECT_AUTH_SERVICE")),
        propertiesService = scope.get()
    )
}
