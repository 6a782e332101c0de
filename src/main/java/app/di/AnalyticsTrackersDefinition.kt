/*
 * Groups three analytics trackers into one InteractorGroup: the library screen, search see-all and
 * multi-content see-all trackers.
 */
package app.di

import analytics.search.SearchSeeAllTracker
import app.analytics2.BaseAnalyticsInteractor
import app.analytics2.InteractorGroup
import app.analytics5.MultiContentSeeAllTracker
import app.library.analytics.LibraryScreenTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

class AnalyticsTrackersDefinition : (Scope, ParametersHolder) -> InteractorGroup {

    /**
     * Each tracker gets one dependency resolved by type and the binding registered under the
     * ANALYTICS_SERVICE qualifier, and InteractorGroup receives the list in this order.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = InteractorGroup(
        listOf<BaseAnalyticsInteractor>(
            LibraryScreenTracker(scope.get(), scope.get(named("ANALYTICS_SERVICE"))),
            SearchSeeAllTracker(scope.get(), scope.get(named("ANALYTICS_SERVICE"))),
            MultiContentSeeAllTracker(scope.get(), scope.get(named("ANALYTICS_SERVICE"))),
        )
    )
}
