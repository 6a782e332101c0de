package app.analytics

import com.sydarix.qub.common.analytics.AnalyticsConstants.TrackingProperties

// Properties sent to Firebase as integers rather than strings
val durationKeys: List<String> = listOf(
    TrackingProperties.PLAYER_DURATION.value,
    TrackingProperties.VIDEO_DURATION.value
)
