/*
 * Turns player state changes into start or stop requests for a notification foreground service.
 * start registers this object as a state listener on the playback controller, and unregister
 * removes it; until unregister runs, every state event reaches the service. Pause, play,
 * connecting, queue changes and media-info changes each start the service with a matching action.
 * STOPPED, or media that does not support the notification, stops it.
 */
package playback3

import android.content.Context
import android.content.Intent
import app.logging.Logger2
import com.sydarix.qub.common.media.dto.MediaItem
import com.sydarix.qub.common.media.dto.PlayerState
import com.sydarix.qub.toolbox.music.player.notification.PlayerNotificationForegroundService
import kotlin.reflect.KClass
import playback2.MediaPlaybackController
import playback2.PlayerStateListener

class PlayerNotificationController(
    private val context: Context,
    private val loggerService: Logger2,
    backgroundServiceClass: KClass<out PlayerNotificationForegroundService>,
    private val queuePlayerService: MediaPlaybackController
) : PlayerStateListener {

    /**
     * One Intent is reused for every request; only its action is overwritten before each send.
     */
    private val intent = Intent(context, backgroundServiceClass.java)

    override fun onPlayerStateChanged(event: PlayerState, mediaItem: MediaItem?) {
        // A null media item skips this check, so the event is still forwarded.
        if (mediaItem != null && !mediaItem.isPlayerNotificationSupported()) {
            stopNotificationService()
            return
        }
        // States not listed send nothing and leave the service as it is.
        when (event) {
            PlayerState.PAUSED -> sendServiceAction(ACTION_PAUSE)
            PlayerState.PLAYING -> sendServiceAction(ACTION_PLAY)
            PlayerState.CONNECTING -> sendServiceAction(ACTION_CONNECT)
            PlayerState.QUEUE_CHANGED,
            PlayerState.MEDIA_INFO_CHANGED -> sendServiceAction(
                ACTION_UPDATE_NOTIFICATION
            )
            PlayerState.STOPPED -> stopNotificationService()
            else -> {}
        }
    }

    private fun sendServiceAction(action: String) {
        intent.action = action
        // startService throws IllegalStateException when the app may not start a service from the
        // background; the action is then logged and not retried.
        try {
            context.startService(intent)
        } catch (e: IllegalStateException) {
            loggerService.logThrowable(e)
        }
    }

    private fun stopNotificationService() {
        context.stopService(intent)
    }

    /**
     * The notification follows the player's state from now on.
     */
    fun start() {
        queuePlayerService.addStateListener(this)
    }

    fun unregister() {
        queuePlayerService.removeStateListener(this)
    }

    companion object {
        private const val ACTION_PLAY = "com.sydarix.qub.musique.player.action.PLAY"
        private const val ACTION_PAUSE = "com.sydarix.qub.musique.player.action.PAUSE"
        private const val ACTION_CONNECT = "com.sydarix.qub.musique.player.action.CONNECTING"
        private const val ACTION_UPDATE_NOTIFICATION =
            "com.sydarix.qub.musique.player.action.UPDATE_NOTIFICATION"
    }
}
