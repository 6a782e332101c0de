/*
 * Implemented by the player so that the session's play, pause and seek commands reach it and the
 * session can read its position.
 */
package mediasession

/** The commands that the media session receives. */
interface MediaSessionCallback {
    fun onPlay()
    fun onPause()

    /** The position (ms) the session shows; a player that doesn't report one stays at 0. */
    fun getPlaybackPosition(): Long = 0L

    /** A seek asked by the session; a player that can't seek ignores it. */
    fun onSeekTo(position: Long) {}
}
