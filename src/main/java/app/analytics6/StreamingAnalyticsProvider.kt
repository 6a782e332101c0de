/*
 * Creates a new StreamingAnalytics on each call and starts a playback session on it before
 * returning.
 */
package app.analytics6

import com.comscore.streaming.StreamingAnalytics
import androidx.annotation.Keep

@Keep
class StreamingAnalyticsProvider : StreamingAnalyticsFactory {

    override fun create(): StreamingAnalytics {
        return StreamingAnalytics().also { it.createPlaybackSession() }
    }
}
