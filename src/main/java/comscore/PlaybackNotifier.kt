/*
 * Implementations forward each event call to a measurement session; setLabels attaches labels that
 * accompany the stream's later events.
 */
package comscore

/**
 * Reports the player's playback events to the streaming audience measurement.
 */
interface PlaybackNotifier {
    fun notifyPlay()
    fun notifyPause()
    fun notifyBufferStart()
    fun notifyBufferStop()
    fun notifyEnd()

    /** The playback position moved on. */
    fun notifyProgress()

    /** Labels sent with the stream's events. */
    fun setLabels(labels: Map<String, String>)
}
