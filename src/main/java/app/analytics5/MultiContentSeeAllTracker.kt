/*
 * Gives the analytics base class a screen name and a tracking decision for one screen. Only a
 * screen named as the multi-content see-all identifier is tracked, and it reports the SEE_ALL
 * event type's value; every other screen gets null.
 */
package app.analytics5

import app.analytics2.BaseAnalyticsInteractor
import app.tracking.EventReporter
import com.sydarix.qub.common.analytics.AnalyticsConstants.TrackingEventType
import screen.Screen
import screen.ScreenRepository

class MultiContentSeeAllTracker(
    qubNavigationService: ScreenRepository,
    analyticsService: EventReporter
) :
    BaseAnalyticsInteractor(qubNavigationService, analyticsService) {

    override fun getScreenName(screen: Screen): String? {
        return if(screen.name == "QUB_SCREEN_MULTI_CONTENT_SEE_ALL") {
            TrackingEventType.SEE_ALL.value
        } else {
            null
        }
    }

    /**
     * Uses the same name check as getScreenName, so every tracked screen gets a non-null name.
     */
    override fun shouldTrack(screen: Screen): Boolean {
        return screen.name == "QUB_SCREEN_MULTI_CONTENT_SEE_ALL"
    }
}
