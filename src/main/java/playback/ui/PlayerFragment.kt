/*
 * Plays a Video's playback URL in JW Player with ad settings, swallows all fullscreen handling,
 * and puts PlayerControlsView over the player view in place of the built-in controls. onAttach
 * picks up the parent fragment as PlaybackCallbacks. onViewCreated subscribes to player errors and
 * caption lists, HDMI audio-device changes and the view model's catalog errors, then builds and
 * attaches the controls; onDestroyView removes those listeners and the controls. Setup, playback
 * and ad errors reach the parent as Exceptions, a geo-blocked catalog error triggers
 * onCatalogError, and scheduler and settings requests from the controls pass straight through to
 * the parent.
 */
package playback.ui

import android.content.Context
import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.media3.ui.SubtitleView
import com.brightcove.player.edge.CatalogError
import com.brightcove.player.model.Video
import com.jwplayer.pub.api.configuration.PlayerConfig
import com.jwplayer.pub.api.events.AdErrorEvent
import com.jwplayer.pub.api.events.CaptionsListEvent
import com.jwplayer.pub.api.events.ErrorEvent
import com.jwplayer.pub.api.events.EventType
import com.jwplayer.pub.api.events.FullscreenEvent
import com.jwplayer.pub.api.events.SetupErrorEvent
import com.jwplayer.pub.api.events.listeners.AdvertisingEvents
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents
import com.jwplayer.pub.api.fullscreen.FullscreenHandler
import com.jwplayer.pub.api.media.playlists.PlaylistItem
import app.video.getPlaybackUrl
import player.error.CatalogErrorMatcher
import player2.JWVideoPlayerFragment

class PlayerFragment : JWVideoPlayerFragment(), ControlsContract,
    VideoPlayerEvents.OnErrorListener,
    AdvertisingEvents.OnAdErrorListener,
    VideoPlayerEvents.OnSetupErrorListener,
    VideoPlayerEvents.OnCaptionsListListener {

    /**
     * Set in onViewCreated only when a context is available; the unregister call uses a safe call
     * for the case where it stayed null.
     */
    private var audioManager: AudioManager? = null
    private lateinit var nativeControls: PlayerControlsView
    /**
     * Set only if the parent fragment implements PlaybackCallbacks and cleared in onDetach; every
     * forward uses a safe call, so events are dropped while it is null.
     */
    private var listener: PlaybackCallbacks? = null
    /**
     * Adding any HDMI device resumes playback if the player reports not playing; removing one
     * always pauses. Other device types are ignored.
     */
    private val audioDeviceCallback = object : AudioDeviceCallback() {

        override fun onAudioDevicesAdded(addedDevices: Array<out AudioDeviceInfo>?) {
            super.onAudioDevicesAdded(addedDevices)
            if (!player.isPlaying()) {
                if (addedDevices?.firstOrNull { it.type == AudioDeviceInfo.TYPE_HDMI } != null) {
                    player.play()
                }
            }
        }

        override fun onAudioDevicesRemoved(removedDevices: Array<out AudioDeviceInfo>?) {
            super.onAudioDevicesRemoved(removedDevices)
            if (removedDevices?.firstOrNull { it.type == AudioDeviceInfo.TYPE_HDMI } != null) {
                player.pause()
            }
        }
    }

    /**
     * The non-local return stops at the first geo-blocked error, so onCatalogError fires at most
     * once per list; a null or empty list does nothing.
     */
    private fun checkCatalogErrors(errors: List<CatalogError>?) {
        errors?.forEach { error ->
            if (CatalogErrorMatcher.isGeoBlocked(error)) {
                listener?.onCatalogError()
                return
            }
        }
    }

    private fun applySubtitleLayout() {
        binding?.apply {
            jwPlayerView.children
                .filter { it is SubtitleView }
                .forEach { child ->
                    val view = child as SubtitleView
                    // Integer division: a 1920x1080 subtitle view gets 640 left and right padding,
                    // 720 top and 0 bottom. An unmeasured view has width and height 0, so it gets
                    // no padding.
                    val paddingVertical = (view.width / 3)
                    val paddingHorizontal = (view.height * 2) / 3
                    view.setBottomPaddingFraction(0F)
                    view.setPadding(paddingVertical, paddingHorizontal, paddingVertical, 0)
                }
        }
    }

    /**
     * Fullscreen events, requests and layout changes are all swallowed; loadVideo forces
     * fullscreen once and gives the player the no-op handler below.
     */
    override val onFullscreenListener: VideoPlayerEvents.OnFullscreenListener =
        object : VideoPlayerEvents.OnFullscreenListener {
            override fun onFullscreen(event: FullscreenEvent?) {
                // ignore
            }
        }

    override fun exitFullscreenIfConnected() {
        // no-op
    }

    override fun setFullscreen(fs: Boolean) {
        // no-op
    }

    private val fullscreenHandler = object : FullscreenHandler {
        override fun onFullscreenRequested() { /* no-op */ }
        override fun onFullscreenExitRequested() { /* no-op */ }
        override fun updateLayoutParams(layoutParams: ViewGroup.LayoutParams?) { /* no-op */ }
        override fun setUseFullscreenLayoutFlags(useFullscreenLayoutFlags: Boolean) { /* no-op */ }
        override fun onAllowRotationChanged(allowRotation: Boolean) { /* no-op */ }
        override fun onAllowFullscreenPortraitChanged(allowFullscreenPortrait: Boolean) { /* no-op */ }
    }

    override fun loadVideo(video: Video) {
        val url = video.getPlaybackUrl()
        // A blank URL stops the player instead of setting up a playlist.
        if (url.isNotBlank()) {

            val builder = PlaylistItem.Builder()
            builder.file(url)
            val dai = buildImaDaiSettings()
            builder.imaDaiSettings(dai)
            builder.adSchedule(viewModel.getAdBreaks(buildAdvertisingConfigParams(video)))

            val playerConfig = PlayerConfig.Builder()
                .playlist(listOf(builder.build()))
                .advertisingConfig(buildAdvertisingConfig(video))
                .autostart(true)
            player.setFullscreen(true, false)
            player.setFullscreenHandler(fullscreenHandler)
            player.setup(playerConfig.build())
            // Built-in controls are turned off once setup has run, leaving PlayerControlsView as
            // the only control surface.
            player.setControls(false) // use custom controls
        } else {
            player.stop()
        }
    }

    override fun canShowScheduler(): Boolean {
        // With no listener attached, the scheduler button is never offered.
        return listener?.canShowScheduler() ?: false
    }

    override fun onAdError(event: AdErrorEvent?) {
        // Ad and setup errors with no message are dropped; the rest are wrapped in a plain
        // Exception that carries only the message.
        event?.let { e ->
            e.message?.let { message -> this.listener?.onPlayerError(Exception(message)) }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (parentFragment as? PlaybackCallbacks)?.let { p ->
            listener = p
        }
    }

    override fun onCaptionsList(event: CaptionsListEvent?) {
        applySubtitleLayout()
    }

    override fun onDestroyView() {
        // Removes the four listeners added in onViewCreated, then the audio callback and the
        // controls' wiring, before the views are cleared.
        player.removeListener(EventType.CAPTIONS_LIST, this)
        player.removeListener(EventType.ERROR, this)
        player.removeListener(EventType.SETUP_ERROR, this)
        player.removeListener(EventType.AD_ERROR, this)
        audioManager?.unregisterAudioDeviceCallback(audioDeviceCallback)
        nativeControls.detachPlayer()
        nativeControls.clearContract()
        (view as? ViewGroup)?.removeAllViews()
        super.onDestroyView()
    }

    override fun onDetach() {
        this.listener = null
        super.onDetach()
    }

    override fun onError(event: ErrorEvent?) {
        // Error events with no exception are dropped.
        if (event != null) event.exception?.let { this.listener?.onPlayerError(it) }
    }

    override fun onSetupError(event: SetupErrorEvent?) {
        event?.let { e ->
            e.message?.let { message -> this.listener?.onPlayerError(Exception(message)) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        player.addListener(EventType.CAPTIONS_LIST, this)
        player.addListener(EventType.ERROR, this)
        player.addListener(EventType.SETUP_ERROR, this)
        player.addListener(EventType.AD_ERROR, this)
        audioManager =
            context?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        // A null handler means the audio-device callbacks run on the main looper.
        audioManager?.registerAudioDeviceCallback(audioDeviceCallback, null)
        viewModel.errors.observe(viewLifecycleOwner, this@PlayerFragment::checkCatalogErrors)
        binding?.apply {
            // Runs before the custom controls are added, so every existing child of the player
            // view is disabled.
            jwPlayerView.children.forEach { child ->
                if (child !is PlayerControlsView) child.isEnabled = false
            }
            nativeControls = PlayerControlsView(requireContext()).also { view ->
                player.player?.let {
                    view.attachPlayer(it, this.jwPlayerView)
                }
                view.setContract(this@PlayerFragment)
            }
            // Appended last, so the controls are drawn above the player's other children.
            jwPlayerView.addView(nativeControls)
        }
    }

    override fun onSchedulerRequested() {
        listener?.onSchedulerClick()
    }

    override fun onSettingsRequested() {
        listener?.onSettingsClick()
    }

    /**
     * Key handling is left to the listeners in PlayerControlsView.
     */
    override fun setupKeyListener() {
        // no-op
    }

    companion object {
        @JvmStatic fun onCatalogErrors(fragment: PlayerFragment, errors: List<CatalogError>?) = fragment.checkCatalogErrors(errors)
        fun newInstance() = PlayerFragment()
    }
}
