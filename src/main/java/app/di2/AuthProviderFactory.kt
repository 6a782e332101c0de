/*
 * Supplies CarrierCheckApi as a ProviderServiceProvider whose arguments are positional: the
 * PROVIDER_RETROFIT dependency comes first and the QUB_CONNECT_AUTH_SERVICE service second.
 */
package app.di2

import catalog.CarrierCheckApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import provider.ProviderServiceProvider

val AuthProviderFactory: (Scope, ParametersHolder) -> CarrierCheckApi = { it, _ ->
    ProviderServiceProvider(
        it.get(named("PROVIDER_RETROFIT")),
        it.get(named("QUB_CONNECT_AUTH_SERVICE"))
    )
}
