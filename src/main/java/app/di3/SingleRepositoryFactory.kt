/*
 * Builds a SearchContentViewModel from a search-suggestion paging source. Its remaining
 * dependencies are the content loading, complete-info, share, clock, config and ad position
 * services that the home page view models also take.
 */
package app.di3

import app.search3.SearchContentViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for search content view model.
 */
internal object SingleRepositoryFactory : (Scope, ParametersHolder) -> SearchContentViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) = SearchContentViewModel(
        searchSuggestionPagingSource = scope.get(),
        getCompleteInfoService = scope.get(),
        lazyLoadContentUseCase = scope.get(),
        shareCommand = scope.get(),
        clock = scope.get(),
        configService = scope.get(),
        advertisementPositionResolver = scope.get()
    )
}
