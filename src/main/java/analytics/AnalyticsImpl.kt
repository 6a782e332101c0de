package analytics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.Logger

/**
 * Sends each ad event to the tracker in the background; a failed send is only logged.
 */
class AnalyticsImpl(private val api: AnalyticsApi) : BrightcoveAnalytics {

    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    override fun trackStart(event: AnalyticsEvent) = send("ad_start", event, emptyMap())

    override fun trackHeartbeat(event: AnalyticsEvent, timeoutSeconds: Int) =
        send("ad_heartbeat", event, mapOf("timeout" to timeoutSeconds.toString()))

    override fun trackEnd(event: AnalyticsEvent, totalTimeInMillis: Long) =
        send("ad_end", event, mapOf("time_played" to totalTimeInMillis.toString()))

    private fun send(name: String, event: AnalyticsEvent, extra: Map<String, String>) {
        val params = mapOf(
            "event" to name,
            "environment" to event.environment,
            "build_version" to event.buildVersion,
            "brand" to event.brand,
            "domain" to event.domain,
            "customer" to event.customerId,
            "content" to event.contentId,
            "time" to event.timestamp.toString(),
            "player" to event.playerId,
            "video" to event.videoId,
            "video_name" to event.videoTitle,
        ) + extra
        scope.launch {
            try {
                api.track(params)
            } catch (e: Exception) {
                Logger.error("ad analytics $name: $e")
            }
        }
    }
}
