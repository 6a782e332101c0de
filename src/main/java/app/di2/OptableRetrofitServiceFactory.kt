/*
 * Koin definition that takes the TargetingApi bound under a named qualifier and wraps it in a
 * provider implementation exposed as TargetingProvider; resolution fails if that qualified
 * TargetingApi is not registered.
 */
package app.di2

import app.analytics.provider.OptableProvider
import app.analytics.provider.TargetingProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import targeting.TargetingApi

internal object OptableRetrofitServiceFactory : Function2<Scope, ParametersHolder, TargetingProvider> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TargetingProvider {
        val service = scope.get<TargetingApi>(qualifier = named("OPTABLE_RETROFIT"))
        return OptableProvider(service)
    }
}
