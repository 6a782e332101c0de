/*
 * Maps the two library screen names to their tracking event names and tracks only those two
 * screens; any other screen gets a null name and is not tracked.
 */
package app.library.analytics

import app.analytics2.BaseAnalyticsInteractor
import app.tracking.EventReporter
import com.sydarix.qub.common.analytics.AnalyticsConstants.TrackingEventType
import screen.Screen
import screen.ScreenRepository

class LibraryScreenTracker(
    qubNavigationService: ScreenRepository,
    analyticsService: EventReporter
) : BaseAnalyticsInteractor(
    qubNavigationService,
    analyticsService
) {

    override fun getScreenName(screen: Screen): String? = when (screen.name) {
        "QUB_SCREEN_LIBRARY" -> TrackingEventType.LIBRARY.value
        "QUB_SCREEN_LIBRARY_SEE_ALL" -> TrackingEventType.SEE_ALL.value
        else -> null
    }

    override fun shouldTrack(screen: Screen): Boolean =
        screen.name == "QUB_SCREEN_LIBRARY" || screen.name == "QUB_SCREEN_LIBRARY_SEE_ALL"
}
