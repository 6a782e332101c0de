/*
 * Handles closing the player with a countdown reset and an analytics event. The tracker is
 * injected lazily under a named qualifier. trackClose sets the countdown first and then tracks,
 * but only when a button type is given.
 */
package tracking

import app.player5.VideoPlayerFragment
import app.tracking.AnalyticsTracker
import com.sydarix.qub.common.analytics.EventType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

/**
 * Reports that the user closed the video player with the given button, and stops the player's
 * next-episode countdown.
 */
internal object PlayerEventTracker : KoinComponent {

    private val analytics: AnalyticsTracker by inject(named("ANALYTICS_EVENT_SERVICE"))

    fun trackClose(controller: VideoPlayerFragment.PlayerController, buttonType: String?) {
        controller.nextEpisodeCountdown.intValue = Int.MAX_VALUE
        buttonType?.let { analytics.trackEvent(EventType.ACTION, it, null) }
    }
}
