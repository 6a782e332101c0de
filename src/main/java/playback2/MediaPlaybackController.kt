/*
 * Declares a playback controller that combines transport control, seeking and skipping, queue
 * editing, shuffle and repeat, audio output and mute selection, and registration of
 * PlayerStateListener callbacks.
 */
package playback2

import com.sydarix.qub.common.media.dto.MediaItem

interface MediaPlaybackController {

    fun prepare()

    fun play()
    fun pause()
    fun stopPlayback()

    /**
     * Duration and position are nullable, so callers must handle null.
     */
    fun getDuration(): Long?
    fun getCurrentPlaybackPosition(): Long?

    fun seekTo(position: Long)
    fun skipToPrevious()
    fun skipToNext()
    fun prepareNext()
    fun attach()
    fun detach()

    val isPlaying: Boolean
    val isLastTrack: Boolean

    /**
     * hasNext is a property while hasPrevious is a function, so the two are called differently.
     */
    val hasNext: Boolean
    fun hasPrevious(): Boolean

    fun selectAudioOutput(audioOutput: String?)
    fun mute()
    fun unmute()

    /* Media facades  */
    val mediaTracks: List<MediaItem>?
    val currentIndex: Int

    val nextMediaTrack: MediaItem?
    fun getCurrentMediaTrack(): MediaItem?

    /* Queue MediaItems */
    fun setQueue(items: List<MediaItem>)

    fun loadMediaTracks(mediaTrackList: List<MediaItem>, uniqueId: String?)

    /**
     * The Boolean results of the add and remove methods are defined by each implementation.
     */
    fun addAllMediaTracks(addMediaTrackList: List<MediaItem>): Boolean

    fun addMediaTracksUnique(addMediaTrackList: List<MediaItem>): Boolean
    fun replaceMediaTracks(mediaTrackList: List<MediaItem>)
    fun removeMediaTracks(mediaTrackList: List<MediaItem>): Boolean
    fun clearMediaTracks()
    fun getQueue(): List<MediaItem>

    fun setShuffleEnabled(shuffleEnabled: Boolean)
    fun resetRepeatMode()
    fun setRepeatEnabled(repeat: Boolean)

    /* State Listeners */
    fun addStateListener(listener: PlayerStateListener)
    fun removeStateListener(listener: PlayerStateListener)

    /**
     * Callers that omit force pass false.
     */
    fun stopMediaTrack(force: Boolean = false)
    fun shuffle()

    fun clearPlaylist()
    fun isShuffleEnabled(): Boolean
}
