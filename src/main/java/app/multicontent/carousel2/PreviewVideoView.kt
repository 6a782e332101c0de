/*
 * Plays a muted, looping preview video over a placeholder image, and ties the player's life to the
 * window's visibility. When the window becomes visible, the placeholder is shown and a new player
 * is built from the stored video URL and starts by itself. Once that player reports ready, the
 * placeholder is hidden; on a playback error, the whole view is hidden. When the window stops
 * being visible, the player is stopped, released and dropped, so setVideoUrl must run before the
 * window becomes visible to affect that playback.
 */
package app.multicontent.carousel2

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.ui.PlayerView
import annotations.Keep2
import app.ui.binding.SingleImageBinding
import com.videotron.clubillico.R
import util.ViewBindingUtils

@UnstableApi
@Keep2
class PreviewVideoView(context: Context, attrs: AttributeSet?) : PlayerView(context, attrs),
    Player.Listener {

    private val placeholderView: SingleImageBinding
    private var videoUrl: String = ""

    init {
        LayoutInflater.from(context).inflate(R.layout.preview_video_view, this)

        // Fails at construction with the resource name if the inflated layout lacks the
        // placeholder image, since every later step uses it.
        val placeholder = ViewBindingUtils.findChildViewById(R.id.videoPreviewPlaceholder, this) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.videoPreviewPlaceholder)
            )
        placeholderView = SingleImageBinding(placeholder)
    }

    private fun createPlayer(): ExoPlayer {
        return ExoPlayer.Builder(context)
            .build().apply {
                setMediaSource(getMediaSource())
                prepare()
                volume = 0f
                playWhenReady = true
                repeatMode = Player.REPEAT_MODE_ALL
            }
    }

    override fun hideController() {
        // Turns the controller off entirely rather than just hiding it, so no playback controls
        // appear on the preview.
        useController = false
    }

    private fun getMediaSource(): ProgressiveMediaSource {
        val dataSourceFactory = DefaultDataSource.Factory(context)
        val mediaItem = MediaItem.fromUri(Uri.parse(videoUrl))
        return ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(mediaItem)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState != Player.STATE_READY) return

        placeholderView.imageView.visibility = GONE
    }

    override fun onPlayerError(error: PlaybackException) {
        visibility = GONE
    }

    public override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)

        // Skips creating a player in the layout editor preview.
        if (isInEditMode) return

        if (visibility == VISIBLE) {
            placeholderView.imageView.visibility = VISIBLE
            player = createPlayer()
            player?.addListener(this)
            hideController()
        } else {
            player?.removeListener(this)
            player?.stop()
            player?.release()
            player = null
        }
    }

    fun setPlaceholderImage(imageResId: Int) {
        placeholderView.imageView.setImageResource(imageResId)
    }

    fun setVideoUrl(videoUrl: String) {
        this.videoUrl = videoUrl
    }
}
