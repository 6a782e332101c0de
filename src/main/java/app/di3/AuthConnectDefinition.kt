/*
 * Registers EldaRiaViewModel as a Koin factory, building a new instance per request; the auth
 * service resolves by the QUB_CONNECT_AUTH_SERVICE qualifier.
 */
package app.di3

import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.eldaria.EldaRiaViewModel

val AuthConnectDefinition: Module = module {
    factory {
        EldaRiaViewModel(
            speakerAvailabilityProvider = get(),
            speakerSelector = get(),
            speakerFilter = get(),
            authService = get(named("QUB_CONNECT_AUTH_SERVICE"))
        )
    }
}
