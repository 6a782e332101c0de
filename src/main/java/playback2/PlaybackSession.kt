/*
 * Declares a playback session: transport, seeking, mute, a check for which PlayerMediaType it
 * supports, loading one MediaItem, duration and position, a start position and state listeners.
 */
package playback2

import com.sydarix.qub.common.media.PlayerMediaType
import com.sydarix.qub.common.media.dto.MediaItem

interface PlaybackSession {

    fun play()
    fun pause()
    fun stop()

    fun isPlaying(): Boolean

    /* User interactions */
    fun seekTo(position: Long)

    fun setMuted(muted: Boolean)
    fun supportsPlayerType(playerType: PlayerMediaType): Boolean

    /* Media items */
    fun loadMediaTrack(item: MediaItem)

    val duration: Long?
    val currentPlaybackPosition: Long?
    fun setStartPosition(position: Long)

    /* State Listeners */
    fun addStateListener(listener: PlayerStateListener)
}
