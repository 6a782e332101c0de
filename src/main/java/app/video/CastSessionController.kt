/*
 * Starts cast playback of the attached receiver's media once per connected session. attach stores
 * the receiver and subscribes to cast status changes. A connection triggers startCastPlayback,
 * while a disconnection or stop clears the started flag so the next connection loads again.
 * tryStartCast does the same at once when already connected and reports whether it did.
 */
package app.video

import cast.CastController
import cast.CastStatusListener

class CastSessionController(
    private val castService: CastController
): CastSessionHandler {

    private var receiverListener: CastReceiverListener? = null
    private var sessionStarted = false

    private val castStateListener = object : CastStatusListener {
        override fun onCastStatusChanged(isConnected: Boolean) {
            if (isConnected) {
                startCastPlayback()
            } else {
                resetPending()
            }
        }
    }

    private fun resetPending() {
        sessionStarted = false
    }

    private fun startCastPlayback() {
        // The flag is set even when the receiver has no media, so further connections load nothing
        // until the flag is reset.
        if (!sessionStarted) {
            sessionStarted = true
            receiverListener?.mediaItem?.let { mediaItem ->
                castService.loadTrack(
                    mediaTrack = mediaItem,
                    position = receiverListener?.currentPosition ?: 0
                )

                receiverListener?.onPlaybackHandoff()
            }
        }
    }

    override fun stop() {
        castService.removeCastStatusListener(castStateListener)
        resetPending()
    }

    override fun attach(castReceiverListener: CastReceiverListener) {
        receiverListener = castReceiverListener
        castService.addCastStatusListener(castStateListener)
    }

    override fun tryStartCast(): Boolean {
        return if (castService.isConnected) {
            resetPending()
            startCastPlayback()
            true
        } else false
    }
}
