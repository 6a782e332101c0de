package media.video

import androidx.navigation.NavDirections
import annotations.Keep2
import com.sydarix.qub.common.media.dto.AnalyticsDto
import com.sydarix.qub.toolbox.VideoStreamNavigationActions

@Keep2
abstract class AnalyticsTrackerFactory {

    companion object {
        /**
         * Static entry point. Builds the video stream directions through
         * VideoStreamNavigationActions without a factory instance.
         */
        fun createAnalytics(slug: String, analyticsDto: AnalyticsDto?): NavDirections {
            return VideoStreamNavigationActions.create(slug, analyticsDto)
        }
    }

}
