package analytics

/**
 * Reports ad playback to the video platform's analytics: a start, a heartbeat while it plays and
 * an end with the time played.
 */
interface BrightcoveAnalytics {
    fun trackStart(event: AnalyticsEvent)

    fun trackHeartbeat(event: AnalyticsEvent, timeoutSeconds: Int)

    fun trackEnd(event: AnalyticsEvent, totalTimeInMillis: Long)
}
