/*
 * Supplies the cast media and start position, and receives the handoff notice.
 */
package app.video

import app.cast.media.CastMediaData

interface CastReceiverListener {
    val mediaItem: CastMediaData?
    val currentPosition: Long
    fun onPlaybackHandoff()
}
