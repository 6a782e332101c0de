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

    /** The session follows the position itself: the position moving on changes none of its states. */
    override fun notifyProgress() = Unit

    override fun setLabels(labels: Map<String, String>) = streamingAnalytics.configuration.addLabels(labels)
}
