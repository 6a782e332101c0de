/*
 * Registers HomeTabsViewModel as a Koin single, so one shared instance is built on first request
 * and reused after that.
 */
package app.di3

import home.HomePageViewModel
import home.HomeTabsViewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

val AnalyticsEventServiceDefinition: Module = module {
    single {
        // The two child HomePageViewModel instances are looked up by qualifier, so both named
        // definitions and the named analytics service must exist, or resolution throws.
        HomeTabsViewModel(
            homePagePagingSource = get(),
            getCompleteInfoService = get(),
            analyticsEventService = get(named("ANALYTICS_EVENT_SERVICE")),
            lazyLoadContentUseCase = get(),
            childrenViewModels = listOf(
                get<HomePageViewModel>(named("HOME_TELE_VIEW_MODEL")),
                get<HomePageViewModel>(named("HOME_RADIO_VIEW_MODEL"))
            ),
            browseStateService = get(),
            refreshStateService = get(),
            shareCommand = get(),
            clock = get(),
            configService = get(),
            advertisementPositionResolver = get()
        )
    }
}
