/*
 * Wraps a PlayerController for video streams and turns JW events into PlayerState notifications.
 * Unlike the Brightcove adapter, every event is forwarded to the listener, even when the state
 * repeats. Loading a track attaches this object as the playback listener. It then either stores
 * the new stream or emits SETUP for the same one, and then always emits PLAY.
 */
package player

import com.sydarix.qub.common.media.PlayerMediaType
import com.sydarix.qub.common.media.dto.MediaItem
import com.sydarix.qub.common.media.dto.PlayerState
import com.sydarix.qub.common.media.dto.TypologyEnum
import com.sydarix.qub.common.media.dto.VideoStreamDto
import com.sydarix.videoplayer.jwplayer.JWEventType
import player2.PlayerController
import player2.PlayerListener
import playback2.MediaPlayer2
import playback2.PlayerStateListener

class JWPlayer2(private val service: PlayerController) : MediaPlayer2, PlayerListener {
    private var videoStream: VideoStreamDto? = null
    private var state: PlayerState? = PlayerState.ERROR
    private var autoPlay: Boolean = true
    private var listener: PlayerStateListener? = null

    override fun setShuffleEnabled(shuffleModeEnabled: Boolean) {
        autoPlay = shuffleModeEnabled
    }


    override fun setMuted(mute: Boolean) {
        service.stop()
        releaseService()
    }

    private fun attachService() {
        service.setPlaybackListener(this)
    }

    /**
     * A new track notifies only PLAYING. Reloading the same uuid notifies
     * RECONFIGURED_CURRENT_MEDIA and then PLAYING. An item that is not a VideoStreamDto is stored
     * as null.
     */
    override fun loadMediaTrack(track: MediaItem?) {
        var changed = track?.uuid != this.videoStream?.uuid
        attachService()
        if (changed) {
            setCurrentMedia(track)
        } else {
            onMediaChanged()
        }
        onEvent(JWEventType.PLAY)
    }

    fun onSetup() {
        onEvent(JWEventType.SETUP)
    }

    private fun onMediaChanged() {
        onSetup()
    }

    /**
     * Streams report no position, an idle value of null, and are always ready.
     */
    override fun getCurrentPosition(): Long? = null

    private fun setCurrentMedia(item: MediaItem?) {
        this.videoStream = item as? VideoStreamDto
    }

    /**
     * SETUP, PAUSE and PLAY have fixed states. Null or any other event becomes ERROR.
     */
    private fun mapEventToState(eventType: JWEventType?): PlayerState {
        return when (eventType) {
            JWEventType.SETUP -> PlayerState.RECONFIGURED_CURRENT_MEDIA
            JWEventType.PAUSE -> PlayerState.PAUSED
            JWEventType.PLAY -> PlayerState.PLAYING
            else -> PlayerState.ERROR
        }.also {
            this.state = it
        }

    }

    override val isReady: Boolean get() = true
    override val isIdle: Long? get() = null

    /**
     * There is no change check, so repeated PLAY events each notify the listener.
     */
    override fun onEvent(eventType: JWEventType?) {
        listener?.onPlayerStateChanged(mapEventToState(eventType), this.videoStream)
    }

    /**
     * Only detaches the listener. Stopping is done separately by the caller.
     */
    private fun releaseService() {
        service.clearPlaybackListener()

    }

    override fun addStateListener(listener: PlayerStateListener) {
        this.listener = listener
    }

    override fun pause() {
        service.pause()
    }

    override fun play() {
        service.play()
    }

    override fun seekTo(position: Long) {

    }

    override fun getType(): String = "JWVideoPlayer"
    override val isPlaying: Boolean
        get() = service.isPlaying()


    override fun getTypology(): TypologyEnum = TypologyEnum.VIDEO_STREAM
    override val playerType: PlayerMediaType
        get() = PlayerMediaType.VIDEO_STREAM

    override fun release() {

    }

    override fun stop2() {
    }

    companion object
}
