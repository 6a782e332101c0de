/*
 * Forwards controller calls to an attached JWPlayer while keeping audio focus and the media
 * session in step. Until attach runs, player is null, so forwarded calls do nothing and getState
 * reports IDLE. Audio focus changes and media session play and pause callbacks, wired in init,
 * drive the player. Play and pause then reach the single PlayerListener as JWEventType values.
 * setup needs the context from attach to initialize the media session.
 */
package player2

import android.content.Context
import com.jwplayer.pub.api.JWPlayer
import com.jwplayer.pub.api.PlayerState
import com.jwplayer.pub.api.configuration.PlayerConfig
import com.jwplayer.pub.api.events.EventListener
import com.jwplayer.pub.api.events.EventType
import com.jwplayer.pub.api.fullscreen.FullscreenHandler
import com.sydarix.videoplayer.jwplayer.JWEventType
import audio.AudioFocusListener
import audio.AudioFocusManager
import mediasession.MediaSessionCallback
import mediasession.MediaSessionManager

class PlayerControllerImpl(
    private val audioFocusManager: AudioFocusManager,
    private val mediaSessionManager: MediaSessionManager
) :
    PlayerController {

    override var player: JWPlayer? = null
        private set

    private var listener: PlayerListener? = null
    private var context: Context? = null

    /**
     * Focus callbacks act on the player directly rather than through play() and pause(), so they
     * do not request or abandon focus again. Media session callbacks go through play() and
     * pause(), which do.
     */
    init {
        audioFocusManager.setListener(object : AudioFocusListener {
            override fun onFocusGained() {
                player?.play()
                notifyListener(JWEventType.PLAY)
            }

            override fun onFocusLost() {
                player?.pause()
                notifyListener(JWEventType.PAUSE)
            }
        })
        mediaSessionManager.setCallback(object : MediaSessionCallback {
            override fun onPlay() {
                play()
            }

            override fun onPause() {
                pause()
            }
        })
    }

    override fun setPlaybackListener(listener: PlayerListener) {
        this.listener = listener
    }

    override fun clearPlaybackListener() {
        this.listener = null
    }

    override fun addListener(eventType: EventType, listener: EventListener) {
        player?.addListener(eventType, listener)
    }

    override fun removeListener(eventType: EventType, listener: EventListener) {
        player?.removeListener(eventType, listener)
    }

    override fun setFullscreenHandler(fullscreenHandler: FullscreenHandler) {
        player?.setFullscreenHandler(fullscreenHandler)
    }

    override fun getState(): PlayerState = player?.state ?: PlayerState.IDLE

    /**
     * Without an earlier attach there is neither a player nor a context, so this does nothing.
     */
    override fun setup(playerConfig: PlayerConfig) {
        player?.setup(playerConfig)
        context?.let { mediaSessionManager.initialize(it) }

    }

    /**
     * Focus is requested and the session resumed before the player starts. The listener is
     * notified even when no player is attached.
     */
    override fun play() {
        audioFocusManager.requestFocus()
        mediaSessionManager.resume()
        player?.play()
        notifyListener(JWEventType.PLAY)
    }

    override fun pause() {
        audioFocusManager.abandonFocus()
        mediaSessionManager.pause()
        player?.pause()
        notifyListener(JWEventType.PAUSE)
    }

    /**
     * Unlike pause, stop notifies no listener, and it releases the media session, which only setup
     * initializes.
     */
    override fun stop() {
        audioFocusManager.abandonFocus()
        mediaSessionManager.release()
        player?.stop()
    }

    private fun notifyListener(type: JWEventType?) {
        listener?.onEvent(type)
    }

    /**
     * A later attach replaces the player, so add/removeListener and other forwarded calls then
     * reach only the new one.
     */
    override fun attach(player: JWPlayer, context: Context) {
        this.player = player
        this.context = context
    }

    override fun setControls(showControls: Boolean) {
        player?.setControls(showControls)
    }

    override fun setFullscreen(
        fullscreen: Boolean,
        actionBarVisible: Boolean
    ) {
        player?.setFullscreen(fullscreen, actionBarVisible)
    }

    override fun setCaptionTrack(index: Int) {
        player?.setCurrentCaptions(index)
    }

    override fun isFullScreen() = player?.fullscreen ?: false
    /**
     * True only in the PLAYING state; with no player it is false.
     */
    override fun isPlaying(): Boolean {
        return player?.state == PlayerState.PLAYING
    }
}
