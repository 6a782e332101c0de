/*
 * Every method calls through to the single StreamingAnalytics passed in. The adapter keeps no
 * state of its own, so the caller owns that session and its lifetime.
 */
package comscore

import com.comscore.streaming.StreamingAnalytics

/**
 * Relays the player's playback events to one comScore streaming session.
 */
class StreamingAnalyticsAdapter(private val streamingAnalytics: StreamingAnalytics) : PlaybackNotifier {
    override fun notifyPlay() = streamingAnalytics.notifyPlay()

    override fun notifyPause() = streamingAnalytics.notifyPause()

    override fun notifyBufferStart() = streamingAnalytics.notifyBufferStart()

    override fun notifyBufferStop() = streamingAnalytics.notifyBufferStop()

    override fun notifyEnd() = streamingAnalytics.notifyEnd()

    /** The position jumps: a seek starts. */
    override fun notifyProgress() = streamingAnalytics.notifySeekStart()

    /**
     * The labels go into the session's configuration rather than being sent as an event.
     */
    override fun setLabels(labels: Map<String, String>) = streamingAnalytics.configuration.addLabels(labels)
}
