/*
 * Adapts a RadioPlayer to the PodcastPlayerBase contract for live streams. loadMediaTrack
 * configures the radio player with the stream and this object as focus listener, then attaches a
 * state listener. That listener's numeric codes are mapped to PlayerState and posted to the base
 * listener on the main thread. play and pause record the intended state before delegating, so a
 * later stopped code can be reported as paused. Position is fixed at zero and no media3 Player is
 * exposed.
 */
package radio.player

import androidx.media3.common.util.UnstableApi
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import app.playback2.PodcastPlayerBase
import com.sydarix.qub.common.media.PlayerMediaType
import com.sydarix.qub.common.media.dto.AudioStreamDto
import com.sydarix.qub.common.media.dto.MediaItem
import com.sydarix.qub.common.media.dto.PlayerState
import com.sydarix.qub.common.media.dto.TypologyEnum
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.logging.Logger2
import kotlinx.coroutines.Dispatchers
import app.playback.AudioFocusManager
import app.player.StateListener

@UnstableApi
class LiveRadioPlayer(
    private val tritonPlayer: RadioPlayer,
    loggerService: Logger2
) : PodcastPlayerBase(loggerService), AudioFocusManager.Listener {

    /**
     * Set only by loadMediaTrack and passed with every state notification.
     */
    var currentAudioStream: AudioStreamDto? = null
        private set
    private var stateListener : StateListener = StateListener { _, mediaPlayerState ->
        notifyStateChange(mediaPlayerState)
    }

    override fun loadMediaTrack(mediaItem: MediaItem?) {
        // Any item that is not an AudioStreamDto becomes null, and the radio player is still
        // configured with it.
        currentAudioStream = mediaItem as? AudioStreamDto
        tritonPlayer.configure(currentAudioStream, this)
        // Must follow configure, which may replace the underlying player that the listener
        // attaches to.
        tritonPlayer.setListener(stateListener)
        // Each notification launches in a new main-dispatcher scope, so the listener is called on
        // the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            listener?.onPlayerStateChanged(PlayerState.CONFIGURED_NEW_MEDIA, currentAudioStream)
        }
    }

    override fun getCurrentPosition(): Long {
        return 0L
    }

    fun getMetadata(): MediaMetadata? {
        return null
    }

    override fun getTypology(): TypologyEnum {
        return TypologyEnum.AUDIO_STREAM
    }

    override val isPlaying: Boolean
        get() = tritonPlayer.isPlaying()

    override fun getType(): String {
        return "LiveRadioPlayer"
    }

    override val playerType: PlayerMediaType
        get() = PlayerMediaType.RADIO_LIVE

    fun isSeekable(): Boolean {
        return false
    }

    override fun setMuted(muted: Boolean) {
        // Here ready means the radio player reports its stopped code, so only the state and
        // listener are updated; otherwise the radio player is stopped too.
        if (isPlayerReady()) {
            sendStopEvent()
        } else {
            state = PlayerState.STOPPED
            tritonPlayer.stop()
        }
    }

    override fun pause() {
        // The state is set before delegating so that resolveStoppedState can tell a pause from a
        // stop.
        state = PlayerState.PAUSED
        tritonPlayer.pause()
    }

    override fun play() {
        state = PlayerState.PLAYING
        tritonPlayer.play()
    }

    override fun stop2() {
    }

    /** The stream plays through the radio player, not a media3 Player. */
    override val player: Player?
        get() = null

    override val isReady: Boolean
        get() = isPlayerReady()

    /** A live stream has no duration. */
    override val isIdle: Long?
        get() = null

    override fun onBecomingNoisy() {
        if (isPlaying) {
            pause()
        }
    }
    
    private fun notifyStateChange(mediaPlayerState: Int) {
        CoroutineScope(Dispatchers.Main).launch {
            listener?.onPlayerStateChanged(stateFor(mediaPlayerState), currentAudioStream)
        }
    }

    // Maps the underlying player's numeric state codes to PlayerState
    private fun stateFor(mediaPlayerState: Int): PlayerState {
        // For example, code 205 after pause() gives PAUSED and after play() gives STOPPED; an
        // unknown code such as 207 gives ERROR.
        return when (mediaPlayerState) {
            200 -> PlayerState.COMPLETED
            201 -> PlayerState.CONNECTING
            202 -> PlayerState.ERROR
            203 -> PlayerState.PLAYING
            204 -> PlayerState.RELEASED
            205 -> resolveStoppedState()
            206 -> PlayerState.PAUSED
            else -> PlayerState.ERROR
        }
    }


    private fun resolveStoppedState(): PlayerState {
        return if (state == PlayerState.PAUSED)
            PlayerState.PAUSED
        else
            PlayerState.STOPPED
    }

    private fun isPlayerReady(): Boolean {
        return tritonPlayer.isIdle()
    }

    private fun sendStopEvent() {
        state = PlayerState.STOPPED
        CoroutineScope(Dispatchers.Main).launch {
            listener?.onPlayerStateChanged(PlayerState.STOPPED, currentAudioStream)
        }
    }

    companion object

}
