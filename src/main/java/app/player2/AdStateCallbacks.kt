/*
 * Declares the seek hooks; positions are nullable, so implementers must accept an unknown
 * position.
 */
package app.player2

/**
 * Hears the seeks of the Brightcove player (positions in ms), e.g. to track them on ad-supported
 * videos.
 */
interface AdStateCallbacks {
    fun onSeekStarted(currentPosition: Long?)
    fun onSeekChanged(newSeekPosition: Long?, oldSeekPosition: Long?)
    fun onSeekFinished()
}
