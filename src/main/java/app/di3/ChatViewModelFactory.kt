package app.di3

import app.feed.FeedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Factory for feed view model.
 */
internal object ChatViewModelFactory : (Scope, ParametersHolder) -> FeedViewModel {
    /**
     * The analytics tracker needs the "ANALYTICS_EVENT_SERVICE" qualifier so Koin picks that named
     * definition. The other thirteen dependencies resolve by their declared type alone.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = FeedViewModel(
        pagingSource = scope.get(),
        analyticsTracker = scope.get(named("ANALYTICS_EVENT_SERVICE")),
        featureChecker = scope.get(),
        contentItemActions = scope.get(),
        lazyLoader = scope.get(),
        exclusiveContentService = scope.get(),
        homeDataSource = scope.get(),
        homeRefresher = scope.get(),
        referenceEntitiesDataSource = scope.get(),
        contentListUiStateMapper = scope.get(),
        shareCommand = scope.get(),
        clock = scope.get(),
        config = scope.get(),
        positionLabeler = scope.get(),
    )
}
