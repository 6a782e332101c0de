/*
 * Adapts a DelegatingPlayer to PlaybackController by forwarding position, duration, index, seek
 * and stop calls to it. setMediaUri or setMediaId turns an address into a progressive media source
 * and stores it in mediaSource. prepare then hands that source to the player. So one of those two
 * calls, or a source passed to the constructor, has to come before prepare.
 */
package app.playback2

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import app.playback.AudioFocusManager
import app.playback.DelegatingPlayer
import app.playback.PlaybackController

@UnstableApi
internal class MediaPlayerWrapper(
    private val dataSourceFactory: DefaultDataSource.Factory,
    private var mediaSource: MediaSource?,
    override val player: DelegatingPlayer
) : PlaybackController {

    private fun createDataSource(): DataSource = dataSourceFactory.createDataSource()

    override fun setMediaUri(uri: Uri?) {
        uri?.let {
            // A null URI is ignored, and any earlier source stays in place.
            mediaSource = ProgressiveMediaSource.Factory { createDataSource() }
                .createMediaSource(MediaItem.fromUri(uri))
        }
    }

    override val duration: Long
        get() = player.duration

    override fun addListeners(listener: AudioFocusManager.Listener, playbackStateListener: Player.Listener) {
        player.listener = listener
        player.addListener(playbackStateListener)
    }

    override val currentPosition: Long
        get() = player.currentPosition

    override fun setMediaId(url: String) {
        mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(MediaItem.fromUri(Uri.parse(url)))
    }

    override val currentWindowIndex: Int
        get() = player.currentMediaItemIndex

    override fun prepare() {
        mediaSource?.let {
            // The new source starts at the player's current position; if no source is set, prepare
            // does nothing.
            player.setMediaSource(it, player.currentPosition)
            player.prepare()
        }
    }

    override fun stop() {
        player.stop()
        // Clearing the media items after stopping also empties the player's playlist.
        player.clearMediaItems()
    }

    override fun seekTo(windowIndex: Int, positionMs: Long) {
        player.seekTo(windowIndex, positionMs)
    }
}
