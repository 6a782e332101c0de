/*
 * Koin definition that returns a new ApiKeyInterceptor on each invocation and resolves no
 * dependencies.
 */
package app.di2

import app.network.ApiKeyInterceptor
import okhttp3.Interceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class InterceptorDefinition : Function2<Scope, ParametersHolder, Interceptor> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Interceptor {
        return ApiKeyInterceptor()
    }
}
