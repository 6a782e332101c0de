package app.analytics6

import com.comscore.streaming.StreamingAnalytics
import j1.p_2

@p_2
class StreamingAnalyticsProvider : StreamingAnalyticsFactory {

    override fun create(): StreamingAnalytics {
        // Each call returns a new instance with its playback session already created.
        return StreamingAnalytics().also { it.createPlaybackSession() }
    }
}
