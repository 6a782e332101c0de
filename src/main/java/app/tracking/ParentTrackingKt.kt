/*
 * Maps a video parent's sub-typology to its tracking event type. Movie, documentary and
 * performance map to their TV_PARENT counterparts, and every other value falls back to
 * TV_PARENT_SHOW.
 */
package app.tracking

import com.sydarix.qub.common.analytics.AnalyticsConstants.TrackingEventType
import com.sydarix.qub.common.media.dto.VideoParentSubTypologyEnum

internal fun VideoParentSubTypologyEnum.toTrackingEventType(): TrackingEventType {
    return when (this) {
        VideoParentSubTypologyEnum.MOVIE -> TrackingEventType.TV_PARENT_MOVIE
        VideoParentSubTypologyEnum.DOCUMENTARY -> TrackingEventType.TV_PARENT_DOCUMENTARY
        VideoParentSubTypologyEnum.PERFORMANCE -> TrackingEventType.TV_PARENT_PERFORMANCE
        // Default value SHOW
        else -> {
            TrackingEventType.TV_PARENT_SHOW
        }
    }
}
