/*
 * Koin definition that builds an OkHttp Interceptor by passing the scope's PreferenceStore to
 * AccountProfileInterceptor, creating a new interceptor on each invocation.
 */
package app.di2

import app.network.AccountProfileInterceptor
import app.prefs.PreferenceStore
import okhttp3.Interceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ApiInterceptorFactory : Function2<Scope, ParametersHolder, Interceptor> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Interceptor {
        val store = scope.get<PreferenceStore>()
        return AccountProfileInterceptor(store)
    }
}
