package analytics

/**
 * One ad playback analytics event, as built by AdTracker at the moment it is sent.
 */
data class AnalyticsEvent(
    val environment: String,
    val buildVersion: String,
    val brand: String,
    val domain: String,
    val customerId: String,
    val contentId: String,
    val timestamp: Long,
    val playerId: String,
    val videoId: String,
    val videoTitle: String,
)
