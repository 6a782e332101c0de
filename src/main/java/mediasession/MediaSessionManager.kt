/*
 * Meant to be used in order: set the callback and initialize, call resume and pause as playback
 * changes, then release.
 */
package mediasession

import android.content.Context

/**
 * The video player's media session: it lets the system's media controls (headset, lock screen)
 * play and pause the player while it is shown.
 */
interface MediaSessionManager {
    /** Receives the play and pause commands of the session. */
    fun setCallback(callback: MediaSessionCallback)

    /** Creates the session for the player's context. */
    fun initialize(context: Context)

    /** Shows the session as playing. */
    fun resume()

    /** Shows the session as paused. */
    fun pause()

    /**
     * Ends the session that initialize created.
     */
    fun release()
}
