/*
 * Supplies an OkHttp Interceptor as a QubExpiredTokenInterceptor, built from Logger2 and the
 * AuthService under the QUB_CONNECT_AUTH_SERVICE qualifier.
 */
package app.di2

import app.logging.Logger2
import app.network.QubExpiredTokenInterceptor
import auth.AuthService
import kotlin.jvm.internal.Lambda
import okhttp3.Interceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

// QubConnectAuthInterceptorDefinition — single building the OkHttp interceptor from the
// QubConnect AuthService and Logger2.
internal object QubConnectAuthInterceptorDefinition : Lambda<Interceptor>(2), Function2<Scope, ParametersHolder, Interceptor> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Interceptor {
        // CatalogRepositoryDefinition resolves the same qualified AuthService, so both definitions
        // depend on that one named binding.
        val authService = p1.get<AuthService>(named("QUB_CONNECT_AUTH_SERVICE"))
        return QubExpiredTokenInterceptor(authService, p1.get<Logger2>())
    }
}
