/*
 * Maps a video's sub-typology to a tracking event type. Movie, documentary and performance get
 * their TV_ counterparts, and every other value falls back to TV_EPISODE.
 */
package app.tracking.mapping

import com.sydarix.qub.common.analytics.AnalyticsConstants.TrackingEventType
import com.sydarix.qub.common.media.dto.VideoSubTypologyEnum

internal fun VideoSubTypologyEnum.toTrackingEventType() : TrackingEventType {
    return when (this) {
        VideoSubTypologyEnum.MOVIE -> TrackingEventType.TV_MOVIE
        VideoSubTypologyEnum.DOCUMENTARY -> TrackingEventType.TV_DOCUMENTARY
        VideoSubTypologyEnum.PERFORMANCE -> TrackingEventType.TV_PERFORMANCE
        else -> {
            // Default value EPISODE
            TrackingEventType.TV_EPISODE
        }
    }
}
