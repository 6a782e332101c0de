package media.video

import app.analytics.AnalyticsTracker
import annotations.Keep2
import com.sydarix.qub.common.media.dto.AnalyticsDto
import com.sydarix.qub.toolbox.VideoStreamNavigationActions

@Keep2
abstract class AnalyticsTrackerFactory {

    companion object {
        /**
         * Static entry point. Builds the tracker through VideoStreamNavigationActions.factory
         * without a factory instance.
         */
        fun createAnalytics(slug: String, analyticsDto: AnalyticsDto?): AnalyticsTracker {
            return VideoStreamNavigationActions.factory(slug, analyticsDto)
        }
    }

}
