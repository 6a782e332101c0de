package analytics

/**
 * Analytics values handed to the video player with its parameters. Every value is optional, so
 * AnalyticsParams() stands for "nothing configured".
 */
data class AnalyticsParams(
    val environment: String? = null,
    val brand: String? = null,
    val domain: String? = null,
    val customerId: String? = null,
    val contentId: String? = null,
    val playerId: String? = null,
    val playerInstanceGuid: String? = null,
    val eventId: String? = null,
    val pageSource: String? = null,
    val appName: String? = null,
    val appVersion: String? = null,
    val pageContentName: String? = null,
)
