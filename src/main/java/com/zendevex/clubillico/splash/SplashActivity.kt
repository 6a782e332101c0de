/*
 * Plays a bundled intro video on the splash screen and holds back the configuration result until
 * the video has finished. The base class reports the outcome through onConfigReady or showError,
 * and each of these stores the matching private handler in task. runPendingTask runs that handler
 * only once playbackEnded is true. The player reports STATE_ENDED to this activity as its
 * listener, which sets the flag and runs any waiting task, so the result is applied whichever
 * event comes last. initLayout looks up the views by hand and wraps them in a SplashBinding that
 * the other methods read.
 */
package com.zendevex.clubillico.splash

import android.content.ContentResolver
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentContainerView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.RawResourceDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.ui.PlayerView
import com.videotron.clubillico.R
import databinding.SplashBinding
import splash.BaseSplashActivity

@UnstableApi
class SplashActivity : BaseSplashActivity(), Player.Listener {
    /**
     * Becomes true once the intro reaches STATE_ENDED and is never reset.
     */
    private var playbackEnded = false
    /**
     * Holds the latest config outcome; a later showError or onConfigReady replaces the earlier
     * one.
     */
    private var task: (() -> Unit)? = null
    private lateinit var binding: SplashBinding

    override fun showError() {
        task = ::onLocalConfigError
        runPendingTask()
    }

    override fun onConfigReady() {
        task = ::onLocalConfigReady
        runPendingTask()
    }

    override fun initLayout() {
        val view = layoutInflater.inflate(R.layout.activity_splash, null, false)

        // Every view of the layout is required; a missing one fails like a generated binding would
        fun <T : View> requireChild(id: Int): T =
            view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The error text view is looked up only to check that it exists; SplashBinding receives
        // the other four views.
        val fragmentContainerView = requireChild<FragmentContainerView>(com.videotron.clubillico.R.id.fragment_container_view)
        val player = requireChild<PlayerView>(com.videotron.clubillico.R.id.player)
        val reloadConfigButton = requireChild<Button>(com.videotron.clubillico.R.id.reloadConfigButton)
        val splashErrorGroup = requireChild<Group>(com.videotron.clubillico.R.id.splashErrorGroup)
        requireChild<TextView>(com.videotron.clubillico.R.id.splashErrorTextView)

        (view as ConstraintLayout).run {
            // The cast requires the layout root to be a ConstraintLayout, which becomes both the
            // binding root and the content view.
            binding = SplashBinding(
                this,
                fragmentContainerView,
                player,
                reloadConfigButton,
                splashErrorGroup
            )

            setContentView(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initPlayer()
    }

    override fun onDestroy() {
        // The player is released and detached from its view before the base teardown.
        binding.player.player?.release()
        binding.player.player = null
        super.onDestroy()
    }

    /**
     * Reads binding.player, so initLayout must already have assigned the lateinit binding; reading
     * it earlier throws.
     */
    private fun initPlayer() {
        ExoPlayer.Builder(this).build().apply {
            // Registering this activity is what delivers STATE_ENDED to onPlaybackStateChanged.
            addListener(this@SplashActivity)
            setMediaSource(buildMediaSource())
            prepare()
            playWhenReady = true
            binding.player.player = this
        }
    }

    /**
     * Builds an android.resource URI whose path is the raw resource id as a decimal string, then
     * plays it progressively from a RawResourceDataSource.
     */
    private fun buildMediaSource() = with(Uri.Builder()) {
        scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
        path(R.raw.intro_video.toString())
        val uri = build()
        val dataSpec = DataSpec(uri)
        val rawDataSource = RawResourceDataSource(this@SplashActivity)
        rawDataSource.open(dataSpec)
        // The factory hands back the same already opened data source instance on every request.
        val source = ProgressiveMediaSource
            .Factory { rawDataSource }
            .createMediaSource(MediaItem.fromUri(uri))
        source
    }

    /**
     * Calls the base showError directly, because the override would only store the task again, and
     * then hides the player.
     */
    private fun onLocalConfigError() {
        super.showError()
        binding.player.visibility = View.GONE
    }

    private fun onLocalConfigReady() {
        super.onConfigReady()
    }

    /**
     * The error group serves as contentView, and loadingView is null.
     */
    override val contentView: View get() = binding.splashErrorGroup

    override val fragmentContainer: ViewGroup get() = binding.fragmentContainerView
    override val actionButton: Button get() = binding.reloadConfigButton

    override val loadingView: ViewGroup?
        get() = null

    /**
     * Other states are ignored; only the end of the intro releases the pending task.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_ENDED) {
            playbackEnded = true
            runPendingTask()
        }
    }

    // The config result is only handled once the intro video has finished playing
    private fun runPendingTask() {
        // For example, if onConfigReady arrives at 2 s and the video ends at 5 s, the 2 s call
        // returns here and the task runs from onPlaybackStateChanged at 5 s; a result arriving
        // after the end runs at once.
        if (!playbackEnded) return

        task?.invoke()
    }
}
