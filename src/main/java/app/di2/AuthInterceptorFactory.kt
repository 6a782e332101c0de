/*
 * Supplies an OkHttp Interceptor as a UserGroupHeaderInterceptor built on the authentication
 * service registered under QUB_CONNECT_AUTH_SERVICE; the parameters are unused.
 */
package app.di2

import app.network.UserGroupHeaderInterceptor
import okhttp3.Interceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

val AuthInterceptorFactory: (Scope, ParametersHolder) -> Interceptor = { scope, _ ->
    UserGroupHeaderInterceptor(
        authenticationService = scope.get(named("QUB_CONNECT_AUTH_SERVICE"))
    )
}
