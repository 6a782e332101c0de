/*
 * Declares a single media player: transport, seeking, position and type queries, loading one
 * MediaItem, mute and shuffle, and state listener registration.
 */
package playback2

import com.sydarix.qub.common.media.PlayerMediaType
import com.sydarix.qub.common.media.dto.MediaItem
import com.sydarix.qub.common.media.dto.TypologyEnum

interface MediaPlayer2 {

    fun play()
    fun pause()
    fun stop2()
    fun release()

    val isReady: Boolean
    val isPlaying: Boolean
    val isIdle: Long?

    fun seekTo(position: Long)
    fun getType(): String?
    fun getCurrentPosition(): Long?
    fun getTypology(): TypologyEnum

    fun loadMediaTrack(track: MediaItem?)

    fun addStateListener(listener: PlayerStateListener)

    val playerType: PlayerMediaType
    /**
     * The empty default body makes this a no-op unless an implementation overrides it.
     */
    fun setStartPosition(position: Long) {}
    fun setMuted(muted: Boolean)
    fun setShuffleEnabled(shuffleEnabled: Boolean)
}
