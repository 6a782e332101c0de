package app.di3

import app.search3.SearchContentViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for search content view model.
 */
internal object SingleRepositoryFactory : (Scope, ParametersHolder) -> SearchContentViewModel {
    /**
     * Takes the same seven by-type dependencies as HomePageViewModel, with no family type and no
     * analytics service.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = SearchContentViewModel(
        pagingSource = scope.get(),
        actions = scope.get(),
        lazyLoader = scope.get(),
        shareCommand = scope.get(),
        clock = scope.get(),
        config = scope.get(),
        positionLabeler = scope.get(),
    )
}
