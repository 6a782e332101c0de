/*
 * Registers a Koin factory that creates a new StubVideoPagingSource per request, wired with two
 * dependencies resolved by type.
 */
package app.di3

import org.koin.core.module.Module
import org.koin.dsl.module
import app.player5.StubVideoPagingSource

val StubVideoFactoryDefinition: Module = module {
    factory {
        StubVideoPagingSource(
            getEntityDetailsWithProgressionUseCase = get(),
            multiContentStateMapper = get()
        )
    }
}
