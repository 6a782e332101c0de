/*
 * Constructs the FeedViewModel by resolving all fourteen of its dependencies from the Koin scope.
 * These range from the paging source and content-loading use case through state services and
 * mappers to the clock, config and ad position resolver.
 */
package app.di3

import app.feed.FeedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Factory for feed view model.
 */
internal object ChatViewModelFactory : (Scope, ParametersHolder) -> FeedViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) = FeedViewModel(
        feedPagingSource = scope.get(),
        analyticsEventService = scope.get(named("ANALYTICS_EVENT_SERVICE")),
        featureFlagService = scope.get(),
        lazyLoadContentUseCase = scope.get(),
        exclusiveContentDialogService = scope.get(),
        browseStateService = scope.get(),
        refreshStateService = scope.get(),
        getCompleteInfoService = scope.get(),
        referenceEntitiesDataSource = scope.get(),
        multiContentStateMapper = scope.get(),
        shareCommand = scope.get(),
        clock = scope.get(),
        configService = scope.get(),
        advertisementPositionResolver = scope.get()
    )
}
