/*
 * Abstracts control of a JWPlayer: attach supplies the player and a Context, setup configures it,
 * and the playback, fullscreen, caption and listener calls act on it. Besides per-EventType
 * listeners, it offers one playback listener slot, set and cleared through setPlaybackListener and
 * clearPlaybackListener.
 */
package player2

import android.content.Context
import com.jwplayer.pub.api.JWPlayer
import com.jwplayer.pub.api.PlayerState
import com.jwplayer.pub.api.configuration.PlayerConfig
import com.jwplayer.pub.api.events.EventListener
import com.jwplayer.pub.api.events.EventType
import com.jwplayer.pub.api.fullscreen.FullscreenHandler

interface PlayerController {

    val player: JWPlayer?

    fun setPlaybackListener(listener: PlayerListener)
    fun clearPlaybackListener()

    fun addListener(eventType: EventType, listener: EventListener)
    fun removeListener(eventType: EventType, listener: EventListener)

    fun getState(): PlayerState
    fun setup(playerConfig: PlayerConfig)
    fun play()
    fun pause()
    fun stop()
    fun attach(player: JWPlayer, context: Context)
    fun setControls(showControls: Boolean)

    fun setFullscreen(fullscreen: Boolean, actionBarVisible: Boolean)
    fun setCaptionTrack(index: Int)
    fun isFullScreen(): Boolean
    fun isPlaying(): Boolean

    fun setFullscreenHandler(fullscreenHandler: FullscreenHandler)
}
