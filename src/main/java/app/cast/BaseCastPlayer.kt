/*
 * Adapts a cast session to the player contract: commands go to a CastController, and its Media3
 * playback-state callbacks become PlayerState events for the listener. loadMediaTrack registers
 * with the controller, then either reports the preloaded item as reconfigured or loads it anew,
 * while setMuted unregisters and reports STOPPED. Subclasses supply the cast payload that play
 * sends and their own reload step.
 */
package app.cast

import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi

import com.sydarix.qub.common.media.dto.MediaItem
import com.sydarix.qub.common.media.dto.PlayerState

import app.cast.media.CastMediaData
import app.logging.Logger2
import app.playback.BasePlayer

import cast.CastController

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@UnstableApi
abstract class BaseCastPlayer(
        private val castService: CastController,
        loggerService: Logger2,
) : BasePlayer(loggerService) {

    private fun registerListener() {
        castService.addPlayerListener(this)
    }

    private fun handleMediaChange(mediaItem: MediaItem?) {
            // Items match by uuid, so two null items also match; e.g. after loadMedia(X),
            // reloading X while PLAYING only sends RECONFIGURED, but the same call after COMPLETED
            // loads X again.
            if (mediaItem?.uuid == preloadedItem?.uuid && state != PlayerState.COMPLETED) {
                notifyReconfigured(currentItem)
            } else {
                loadMedia(currentItem)
            }
    }

    private fun updatePlaybackState(playbackState: Int): PlayerState? {
        state = when (playbackState) {
            Player.STATE_BUFFERING -> {
                PlayerState.CONNECTING
            }
            Player.STATE_ENDED -> {
                playerState
            }
            // IDLE goes through resolveEndedState, which asks the controller whether the media has
            // finished.
            Player.STATE_IDLE -> {
                resolveEndedState()
            }
            Player.STATE_READY -> {
                resolvePlayingState()
            }
            else -> {
                PlayerState.ERROR
            }
        }
        return state
    }

    // A finished cast media restarts the current item if it had already completed once
    private fun resolveEndedState(): PlayerState? {
        // After the reload, the null result makes updatePlaybackState clear state and
        // onPlaybackStateChanged report ERROR.
        return if (castService.isMediaFinished) {
            if (state == PlayerState.COMPLETED) {
                loadMediaTrack(currentItem)
                null
            } else {
                PlayerState.COMPLETED
            }
        } else {
            PlayerState.IDLE
        }
    }

    private fun resolvePlayingState(): PlayerState {
        return if (isPlaying) {
            PlayerState.PLAYING
        } else {
            PlayerState.PAUSED
        }
    }

    private fun notifyListener(playerState: PlayerState) {
        listener?.onPlayerStateChanged(playerState, currentItem)
    }

    private fun notifyReconfigured(currentItem: MediaItem?) {
        isPrepared = false
        listener?.onPlayerStateChanged(PlayerState.RECONFIGURED_CURRENT_MEDIA_WITHOUT_ANALYTICS, currentItem)
    }

    abstract fun createMediaInfo(): CastMediaData

    fun loadMedia(mediaItem: MediaItem?) {
        // Recording the item lets a later handleMediaChange for the same uuid skip the reload.
        preloadedItem = mediaItem
        onLoadMedia()
        // The event depends on isPrepared as it was before this call; it is cleared either way.
        val playerState = if (isPrepared) {
            PlayerState.RECONFIGURED_CURRENT_MEDIA_WITHOUT_ANALYTICS
        } else {
            PlayerState.CONFIGURED_NEW_MEDIA
        }
        isPrepared = false
        notifyListener(playerState)
    }

    abstract fun onLoadMedia()

    override fun setMuted(muted: Boolean) {
        unregisterListener()
        stopCasting(muted)
    }

    private fun stopCasting(muted: Boolean) {
        listener?.onPlayerStateChanged(PlayerState.STOPPED, currentItem)
        castService.setConnected(muted)
    }

    override val isIdle: Long?
        get() = castService.player?.duration ?: 0L

    override fun stop2() {
    }

    private fun unregisterListener() {
        castService.removePlayerListener(this)
    }

    override fun loadMediaTrack(mediaTrack: MediaItem?) {
        super.loadMediaTrack(mediaTrack)
        // Registration repeats on each call and precedes handleMediaChange, which works on
        // currentItem rather than the argument.
        registerListener()
        handleMediaChange(currentItem)
    }

    override fun setShuffleEnabled(shuffleEnabled: Boolean) {
        autoPlay = shuffleEnabled
    }

    /**
     * Returns whether the player is ready.
     */
    override val isReady: Boolean
        get() = true

    private var autoPlay = false


    override fun onPlaybackStateChanged(playbackState: Int) {
        // Without a listener the callback is dropped and state is not updated.
        listener?.let {
            val currentState = updatePlaybackState(playbackState)
            it.onPlayerStateChanged(currentState ?: PlayerState.ERROR, currentItem)
        }
    }

    override fun play() {
        // A new Main-dispatcher scope is made per call, so the payload is built and sent on the
        // main thread.
        CoroutineScope(Dispatchers.Main).launch {
            castService.loadTrack(createMediaInfo(), contentPosition)
        }
    }

    override val player: Player?
        get() = castService.player
}
