/*
 * Registers a Koin factory that builds a new SearchSuggestionPagingSource per request from three
 * dependencies resolved by type.
 */
package app.di3

import org.koin.core.module.Module
import org.koin.dsl.module
import app.search3.SearchSuggestionPagingSource

val SearchSuggestionFactoryDefinition: Module = module {
    factory {
        SearchSuggestionPagingSource(
            getEntityDetailsWithProgressionUseCase = get(),
            fetchSearchSuggestionsUseCase = get(),
            multiContentStateMapper = get()
        )
    }
}
