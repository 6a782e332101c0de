/*
 * Holds playback bookkeeping on top of a media3 Player that a subclass supplies. Loading a track
 * moves the current item to previousItem. Pausing and seeking save the window index and content
 * position. Only one state listener is kept. Player errors are logged, and a behind-live-window
 * error reloads preloadedItem when one is set.
 */
package app.playback

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import app.logging.Logger2
import com.sydarix.qub.common.media.dto.MediaItem
import com.sydarix.qub.common.media.dto.PlayerState
import playback2.MediaPlayer2
import playback2.PlayerStateListener

@UnstableApi
abstract class BasePlayer(private val loggerService: Logger2) : MediaPlayer2, Player.Listener {

    private var previousItem: MediaItem? = null

    abstract val player: Player?

    var currentItem: MediaItem? = null
        private set
    var preloadedItem: MediaItem? = null
    var currentWindowIndex: Int = 0
    var contentPosition: Long = 0L
    var listener: PlayerStateListener? = null
        private set

    var isPrepared: Boolean = false

    lateinit var label: String
    var state: PlayerState? = PlayerState.ERROR

    open val playerState: PlayerState
        get() = if (state == PlayerState.COMPLETED) PlayerState.RELEASED else PlayerState.COMPLETED

    // A behind-live-window error triggers reloading the preloaded item.
    private fun isBehindLiveWindow(error: PlaybackException): Boolean {
        return error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW
    }

    override fun loadMediaTrack(mediaItem: MediaItem?) {
        // The old current item is kept before it is replaced, and loading null clears the current
        // item.
        previousItem = currentItem
        currentItem = mediaItem
    }

    override fun addStateListener(listener: PlayerStateListener) {
        // Replaces any earlier listener instead of adding to a list.
        this.listener = listener
    }

    override fun getCurrentPosition(): Long? = player?.currentPosition

    override val isPlaying: Boolean
        get() = player?.playWhenReady ?: false

    override fun release() {
        isPrepared = true
    }

    override fun onPlayerError(error: PlaybackException) {
        // Every error is logged, whether or not it is handled below.
        loggerService.logThrowable(error)
        if (isBehindLiveWindow(error)) {
            val item = preloadedItem
            if (item != null) {
                label = ""
                loadMediaTrack(item)
            }
        }
    }

    override fun pause() {
        player?.playWhenReady = false
        // With no player, the saved index and position fall back to 0.
        currentWindowIndex = player?.currentMediaItemIndex ?: 0
        contentPosition = player?.contentPosition ?: 0L
    }

    override fun seekTo(position: Long) {
        player?.seekTo(position)
        // Stores the requested position, not one read back from the player.
        contentPosition = position
    }
}
