/*
 * Wraps one platform MediaSession at a time. The callback is read when each command arrives, so
 * setCallback works before or after initialize. Every state change builds a fresh PlaybackState
 * advertising play, pause, play-pause and seek.
 */
package mediasession

import android.content.Context
import android.media.session.MediaSession
import android.media.session.PlaybackState

/**
 * The session on the platform's MediaSession; its play, pause and seek commands go to the callback.
 */
class MediaSessionManagerImpl : MediaSessionManager {
    /**
     * Null before initialize and after release. While null, resume and pause change nothing.
     */
    private var session: MediaSession? = null
    private var callback: MediaSessionCallback? = null

    override fun setCallback(callback: MediaSessionCallback) {
        this.callback = callback
    }

    override fun initialize(context: Context) {
        // Releases any earlier session first, so calling initialize twice never leaves two
        // sessions active.
        release()
        session = MediaSession(context, "VideoPlayer").apply {
            setCallback(object : MediaSession.Callback() {
                override fun onPlay() { callback?.onPlay() }
                override fun onPause() { callback?.onPause() }
                override fun onSeekTo(pos: Long) { callback?.onSeekTo(pos) }
            })
            isActive = true
        }
        // A new session always starts out paused.
        setState(PlaybackState.STATE_PAUSED)
    }

    override fun resume() = setState(PlaybackState.STATE_PLAYING)

    override fun pause() = setState(PlaybackState.STATE_PAUSED)

    override fun release() {
        session?.release()
        session = null
    }

    private fun setState(state: Int) {
        // The speed is 1 only while playing, so the system does not advance the shown position
        // while paused.
        val speed = if (state == PlaybackState.STATE_PLAYING) 1f else 0f
        session?.setPlaybackState(
            PlaybackState.Builder()
                .setActions(PlaybackState.ACTION_PLAY or PlaybackState.ACTION_PAUSE or PlaybackState.ACTION_PLAY_PAUSE or PlaybackState.ACTION_SEEK_TO)
                .setState(state, callback?.getPlaybackPosition() ?: 0L, speed)
                .build()
        )
    }
}
