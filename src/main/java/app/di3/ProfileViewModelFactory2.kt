/*
 * Assembles the app.home3 HomePageViewModel from eight scope-resolved dependencies, among them a
 * paging source, the named analytics event service, content loading, share, clock, config and ad
 * placement.
 */
package app.di3

import app.home3.HomePageViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Factory for home page view model that reports analytics events.
 */
internal object ProfileViewModelFactory2 : (Scope, ParametersHolder) -> HomePageViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): HomePageViewModel {
        return HomePageViewModel(
            homePagePagingSource = scope.get(),
            analyticsEventService = scope.get(named("ANALYTICS_EVENT_SERVICE")),
            lazyLoadContentUseCase = scope.get(),
            getCompleteInfoService = scope.get(),
            shareCommand = scope.get(),
            clock = scope.get(),
            configService = scope.get(),
            advertisementPositionResolver = scope.get()
        )
    }
}
