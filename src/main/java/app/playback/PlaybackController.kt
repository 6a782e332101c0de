/*
 * Contract for a controller that takes a media id or Uri, attaches focus and player listeners,
 * prepares, seeks by window and position, and stops.
 */
package app.playback

import android.net.Uri
import androidx.media3.common.Player

internal interface PlaybackController {
    fun setMediaId(id: String)

    fun setMediaUri(uri: Uri?)

    fun addListeners(
        audioFocusManagerListener: AudioFocusManager.Listener,
        playerListener: Player.Listener
    )

    val duration: Long?

    val currentPosition: Long?

    val player: Player?

    fun prepare()

    fun seekTo(windowIndex: Int, position: Long)

    fun stop()

    val currentWindowIndex: Int?
}
