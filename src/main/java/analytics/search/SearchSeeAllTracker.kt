/*
 * Marks only the search see-all screen for tracking and reports it under the SEE_ALL event value;
 * every other screen is skipped.
 */
package analytics.search

import app.analytics2.BaseAnalyticsInteractor
import com.sydarix.qub.common.analytics.AnalyticsConstants.TrackingEventType
import screen.Screen
import screen.ScreenRepository
import app.tracking.EventReporter

class SearchSeeAllTracker(qubNavigationService: ScreenRepository, analyticsService: EventReporter) : BaseAnalyticsInteractor(qubNavigationService, analyticsService) {

    override fun shouldTrack(screen: Screen): Boolean {
        return screen.name == "QUB_SCREEN_SEARCH_SEE_ALL"
    }

    override fun getScreenName(screen: Screen): String? {
        // Any other screen gets a null name here.
        return if (screen.name == "QUB_SCREEN_SEARCH_SEE_ALL") {
            TrackingEventType.SEE_ALL.value
        } else {
            null
        }
    }
}
