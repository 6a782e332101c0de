/*
 * Callbacks a video ad dialog uses to report readiness, completion and dismissal.
 */
package player.ads

interface VideoAdListener {
    fun onReady()
    fun onPlaybackFinished()
    fun onDismissed()
}
