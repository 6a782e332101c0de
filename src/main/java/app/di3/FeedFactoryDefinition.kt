/*
 * Registers a Koin factory so each request gets a new FeedPagingSource wired with three
 * dependencies resolved by type.
 */
package app.di3

import app.feed.FeedPagingSource
import org.koin.core.module.Module
import org.koin.dsl.module

val FeedFactoryDefinition: Module = module {
    factory {
        FeedPagingSource(
            getEntityDetailsWithProgressionUseCase = get(),
            browseStateService = get(),
            multiContentStateMapper = get()
        )
    }
}
