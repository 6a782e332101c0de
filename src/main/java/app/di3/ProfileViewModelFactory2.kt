package app.di3

import app.pages.TrackedHomePageViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Factory for home page view model that reports analytics events.
 */
internal object ProfileViewModelFactory2 : (Scope, ParametersHolder) -> TrackedHomePageViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): TrackedHomePageViewModel {
        // Uses the same dependencies as HomePageViewModel without a family type. It adds the
        // analytics event service, which needs the "ANALYTICS_EVENT_SERVICE" qualifier to resolve.
        return TrackedHomePageViewModel(
            pagingSource = scope.get(),
            actions = scope.get(),
            lazyLoader = scope.get(),
            shareCommand = scope.get(),
            clock = scope.get(),
            config = scope.get(),
            positionLabeler = scope.get(),
            analyticsEventService = scope.get(named("ANALYTICS_EVENT_SERVICE")),
        )
    }
}
