/*
 * Hosts a Brightcove ExoPlayer view inside a Fragment. It adds a pause-ad banner, IMA ad controls,
 * fullscreen and orientation handling, and cast handoff. onCreateView binds the layout and hands
 * the player to LifecycleUtil; onViewCreated then wires the player's event emitter, the view-model
 * observers and the orientation listener. Playback params from the host's PlayerControls go into
 * the view model; each new referenceId configures ads, attaches the view to PlaybackController and
 * asks the view model to load the video. The loaded Video is played locally unless a cast session
 * takes it. onAttach must find a PlayerControls before any other callback runs, and onDestroyView
 * stops, releases and detaches everything.
 */
package app.player2

import comscore.PlaybackNotifier
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.MediaController
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBindings
import binding.AdControlsBinding
import app.cast.media.CastMediaData
import com.brightcove.ima.c_2
import com.brightcove.player.display.ExoPlayerVideoDisplayComponent
import com.brightcove.player.edge.CatalogError
import com.brightcove.player.edge.OfflineStoreManager
import com.brightcove.player.event.Event
import com.brightcove.player.mediacontroller.BrightcoveMediaController
import com.brightcove.player.model.Video
import com.brightcove.player.util.LifecycleUtil
import com.brightcove.player.view.BaseVideoView
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import com.brightcove.player.view.TimedTextView
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.sydarix.videoplayer.exception.PlayerType
import com.videotron.clubillico.R
import app.profile.text.ProfileLabels
import player.error.catalogToPlayerException
import player.error.toGenericPlayerException
import player.error.toTaggedException
import java.util.Calendar
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.Job
import org.koin.android.ext.android.get
import app.video.CastReceiverListener
import app.video.CastSessionHandler
import app.video.OrientationUtils
import app.video.PlayerContainer
import app.video.PlayerControls
import app.video.VideoPlayerParams
import app.video.calculateSeekPosition
import ui.tv.isTvMode

/**
 * Open so that subclasses can override the listener, focus and IMA hooks; withoutControls skips
 * the media controller and the title overlay.
 */
open class BrightcoveVideoFragment(
    private val withoutControls: Boolean = false,
) : Fragment(), PlayerContainer {

    /**
     * Dependencies resolved lazily from Koin on first access, so none of them is created before
     * the fragment first uses it.
     */
    val viewModel: AdSeekTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<AdSeekTracker>() }
    val playerWrapper: PlaybackController by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<PlaybackController>() }
    private val analyticsTracker: PlaybackNotifier by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<PlaybackNotifier>() }
    private val adPlaybackHelper: CastSessionHandler by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<CastSessionHandler>() }
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Shared by the delayed hide in showControlsTemporarily; it reads the binding through a null
     * check, so a hide that runs after the view is gone does nothing.
     */
    private val hideControlsAction: () -> Unit = { adViewBinding?.brightcoveAdControlsLayout?.visibility = View.GONE }
    /**
     * Assigned only in enableOrientation (from onViewCreated); disableOrientation in onDestroyView
     * reads it, so that order must hold or lateinit access throws.
     */
    private lateinit var orientationEventListener: OrientationEventListener
    private var imaComponent: c_2? = null
    val imaSettings: ImaSdkSettings by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ImaSdkSettings>() }
    private var videoView: BaseVideoView? = null
    private var adView: AdManagerAdView? = null
    private lateinit var publisherAdRequest: AdManagerAdRequest
    /**
     * True between adStarted and adCompleted or adError; exposed through isAdPlaying.
     */
    private var adPlaying = false
    /**
     * Last params accepted by observePlayerChanges; its referenceId decides whether a new emission
     * is a new video, and it is cleared when the view is destroyed.
     */
    private var currentVideoState: VideoPlayerParams? = null
    /**
     * Epoch milliseconds of the last pause-ad request; 0 means none has been made yet.
     */
    private var lastAdRequestTime: Long = 0L
    private var adJob: Job? = null
    /**
     * Set by lockLandscape and cleared by unlockOrientation; handleOrientation reads it to know
     * the landscape lock came from fullscreen.
     */
    private var fullscreenRequested = false
    private var lifecycleUtil: LifecycleUtil? = null
    /**
     * Once set, onDestroyView skips restoring the default screen orientation.
     */
    private var userExited = false
    /**
     * Set when the device reaches a landscape angle while fullscreen is locked, so that a later
     * turn to portrait can release the lock.
     */
    private var pendingAutoRotate = false
    private var playerOverlay: PlayerOverlay? = null

    /**
     * Optional listener found in onAttach; seek notifications are forwarded to it when present.
     */
    private var fragmentCallbacks: AdStateCallbacks? = null
    private var adViewBinding: AdControlsBinding? = null

    fun markUserExited() {
        userExited = true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Host lookup must happen here, before onCreateView and onViewCreated use playerListener.
        attachCallbacks(context)
    }

    /**
     * Required host callbacks; attachCallbacks throws if no candidate implements PlayerControls.
     */
    private lateinit var playerListener: PlayerControls

    private val videoObserver = Observer<Video> { video -> onVideoChanged(video) }

    /**
     * Given to PlaybackController as its analytics listener; each seek call is passed on to the
     * optional fragmentCallbacks, and a seek start also reports progress to the analytics tracker.
     */
    private val playerEventCallback = object : AdStateCallbacks {
        override fun onSeekChanged(newSeekPosition: Long?, oldSeekPosition: Long?) {
            fragmentCallbacks?.onSeekChanged(newSeekPosition, oldSeekPosition)
        }

        override fun onSeekFinished() {
            fragmentCallbacks?.onSeekFinished()
        }

        override fun onSeekStarted(currentPosition: Long?) {
            fragmentCallbacks?.onSeekStarted(currentPosition)
            analyticsTracker.notifyProgress()
        }
    }
    /**
     * Turns rotation into the player's fullscreen events, and their listeners do the system-bar,
     * mute and lock work.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            videoView?.eventEmitter?.emit("enterFullScreen")
        } else {
            videoView?.eventEmitter?.emit("exitFullScreen")
        }
    }
    companion object {
        @JvmStatic fun onVideoChanged(fragment: BrightcoveVideoFragment, video: Video?) = fragment.onVideoChanged(video)
        /**
         * The IS_NEXT_VIDEO flag is read in onCreateView to keep a landscape lock when the next
         * video follows while already in fullscreen.
         */
        fun newInstance(isNextVideo: Boolean): BrightcoveVideoFragment {
            val fragment = BrightcoveVideoFragment()
            val args = Bundle().apply { putBoolean("IS_NEXT_VIDEO", isNextVideo) }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_video_brightcove, container, false)
        // missingId always holds the id of the view being looked up, so the exception below names
        // the first absent one; for example, if brightcoveAdOverlay is missing, the loop stops
        // there and that resource name is reported.
        var missingId = R.id.brightcoveAdControlsLayout
        val controlsLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.brightcoveAdControlsLayout)
        if (controlsLayout != null) {
            missingId = R.id.brightcoveAdOverlay
            val overlay = ViewBindings.findChildViewById<View>(view, R.id.brightcoveAdOverlay)
            if (overlay != null) {
                missingId = R.id.brightcoveAdPlayPause
                val playPause = ViewBindings.findChildViewById<ImageView>(view, R.id.brightcoveAdPlayPause)
                if (playPause != null) {
                    missingId = R.id.brightcoveAdProgressBar
                    val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.brightcoveAdProgressBar)
                    if (progressBar != null) {
                        missingId = R.id.brightcoveVideoView
                        val playerView = ViewBindings.findChildViewById<BrightcoveExoPlayerVideoView>(view, R.id.brightcoveVideoView)
                        if (playerView != null) {
                            val binding = AdControlsBinding(
                                view as ConstraintLayout,
                                controlsLayout,
                                overlay,
                                playPause,
                                progressBar,
                                playerView
                            )
                            videoView = playerView
                            // LifecycleUtil is created with the saved state here, and each later
                            // lifecycle callback forwards to it.
                            lifecycleUtil = LifecycleUtil(playerView).also { it.onCreateView(savedInstanceState, this) }
                            if (withoutControls) {
                                videoView?.mediaController?.hide()
                                videoView?.brightcoveMediaController?.hide()
                            } else {
                                // TV mode gets the default controller layout and phones get the
                                // mobile layout.
                                val media = if (videoView?.isTvMode() == true) {
                                    R.layout.default_media_controller
                                } else {
                                    R.layout.mobile_media_controller
                                }
                                videoView?.let { it.setMediaController(BrightcoveMediaController(it, media)) }
                            }
                            adViewBinding = binding
                            super.onCreateView(inflater, container, savedInstanceState)
                            // A next video opened while the player is in landscape fullscreen
                            // keeps the lock; in every other case the user orientation is
                            // restored.
                            if (arguments?.getBoolean("IS_NEXT_VIDEO") == true && isFullscreenLandscape()) {
                                lockLandscape()
                            } else {
                                unlockOrientation()
                            }
                            return adViewBinding?.rootView
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroy() {
        // Only forwards destruction when the util still holds a video view.
        lifecycleUtil?.let { util -> if (util.baseVideoView != null) util.fragmentOnDestroy() }
        super.onDestroy()
    }
    override fun onDestroyView() {
        // Restores the screen's default orientation unless markUserExited was called first.
        if (!userExited) {
            notifyPlayerClosed()
        }
        // Registered before lifecycleUtil.onDestroyView, so if that event is emitted during
        // teardown, off() clears the emitter's listeners.
        videoView?.eventEmitter?.on("fragmentDestroyedView") { videoView?.eventEmitter?.off() }
        lifecycleUtil?.onDestroyView()
        unregisterCastListener()
        disableOrientation()
        // Stop and release the controller, then release the IMA resources, before the video view
        // is cleared and its player destroyed.
        playerWrapper.stop()
        playerWrapper.release()
        imaComponent?.m?.release()
        imaComponent = null
        adJob?.cancel()
        videoView?.brightcoveMediaController?.removeListener("didHideMediaControls")
        videoView?.brightcoveMediaController?.removeListener("didShowMediaControls")
        videoView?.stopPlayback()
        videoView?.clear()
        videoView?.playback?.destroyPlayer()
        adView?.destroy()
        currentVideoState = null
        super.onDestroyView()
    }

    override fun onDetach() {
        lifecycleUtil?.onDetach()
        super.onDetach()
    }

    override fun onPause() {
        // Pauses the banner ad and content together; the LifecycleUtil call goes last, after the
        // app-side pause.
        adJob?.cancel()
        adView?.pause()
        playerWrapper.pause()
        lifecycleUtil?.fragmentOnPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        adView?.resume()
        // Returning to the fragment dismisses any pause-ad overlay and resumes content if it is
        // not already playing.
        if (!playerWrapper.isPlaying) {
            adViewBinding?.brightcoveAdOverlay?.visibility = View.GONE
            hideControls()
            playerWrapper.play()
        }
        lifecycleUtil?.fragmentOnResume()
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        val view = videoView
        val util = lifecycleUtil?.baseVideoView
        if (view != null && util != null) {
            // The state is saved once the player reports it is ready to do so
            view.eventEmitter.on("fragmentSaveInstanceState") { super.onSaveInstanceState(bundle) }
            lifecycleUtil?.fragmentOnSaveInstanceState(bundle)
        }
    }

    override fun onStart() {
        super.onStart()
        lifecycleUtil?.fragmentOnStart()
    }

    override fun onStop() {
        lifecycleUtil?.fragmentOnStop()
        super.onStop()
    }

    override fun onViewStateRestored(bundle: Bundle?) {
        super.onViewStateRestored(bundle)
        lifecycleUtil?.onViewStateRestored(bundle)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Listeners are registered on the video view's emitter here, after onCreateView has set
        // videoView; both registerPlaybackEvents and registerAdBreakEvents listen to "play", so
        // one play event updates analytics and also resets the views.
        setupOverlay()
        registerErrorEvents()
        setupCast()
        bindControls()
        observePlayerChanges()
        observeVideo()
        observeTitles()
        observeCatalogErrors()
        setupFocus(view)
        registerFullscreenListeners()
        registerAdBreakEvents()
        registerCompletedListener()
        registerPlaybackEvents()
        registerPauseListener()
        enableOrientation()
        // Gives the ExoPlayer display component the offline store from OfflineStoreManager; this
        // is skipped when the display is not that component type or the fragment has no context.
        val component = videoView?.videoDisplay as ExoPlayerVideoDisplayComponent?
        val context = context
        if (context != null && component != null) {
            component.setMediaStore(OfflineStoreManager.getInstance(context))
        }
    }
    /**
     * Remove a child view from the video container.
     *
     * @param child the child view to remove
     */
    override fun removeView(child: View) {
        // Only removes the child when it is a direct child of the video view (indexOfChild returns
        // -1 otherwise).
        videoView?.let { playerView ->
            if (playerView.indexOfChild(child) != -1) {
                videoView?.removeView(child)
            }
        }
    }

    /**
     * Add a child view to the video container safely.
     *
     * @param child the child view to add
     * @param params layout params for the child view
     */
    override fun addView(child: View, params: ViewGroup.LayoutParams) {
        videoView?.let { playerView ->
                if (playerView.indexOfChild(child) == -1) {
                    // Android lets a View have only one parent, so a child still attached
                    // elsewhere is removed from that parent before being added here.
                    child.parent?.let { (it as ViewGroup).removeView(child) } // detach cũ nếu có
                    videoView?.addView(child, params)
                }
            }
    }

    fun getBaseVideoView(): BaseVideoView? = videoView

    fun getAdView(): AdManagerAdView? = adView

    fun getAdControlsBinding(): AdControlsBinding? = adViewBinding

    fun isAdPlaying(): Boolean = adPlaying

    fun setImaComponent(component: c_2?) {
        imaComponent = component
    }

    /**
     * Only when the pause-ad banner is on screen: the emitted play triggers resetViews, which
     * hides the banner and resumes content.
     */
    private fun emitPlay() {
        val ad = adView
        if (ad != null && ad.isShown) {
            videoView?.eventEmitter?.emit("play")
        }
    }

    open fun registerMediaListeners() {
        // Removing before adding keeps a single listener per event, even though loadAdIfNeeded
        // calls this on every pause; both listeners pull focus back to the fragment's view.
        videoView?.brightcoveMediaController?.removeListener("didHideMediaControls")
        videoView?.brightcoveMediaController?.addListener("didHideMediaControls") { view?.requestFocus() }
        videoView?.brightcoveMediaController?.removeListener("didShowMediaControls")
        videoView?.brightcoveMediaController?.addListener("didShowMediaControls") { view?.requestFocus() }
    }

    // Releases the forced landscape once the device has been turned to landscape and back to portrait
    private fun handleOrientation(orientation: Int) {
        // Example: fullscreen locks landscape and the device reaches a landscape angle, which sets
        // the pending flag; a later portrait angle with system auto-rotate on then unlocks the
        // orientation.
        if (OrientationUtils.isLandscapeAngle(orientation) && fullscreenRequested) {
            pendingAutoRotate = true
        }
        if (OrientationUtils.isPortraitAngle(orientation) && pendingAutoRotate &&
            OrientationUtils.isAutoRotateEnabled(activity)
        ) {
            unlockOrientation()
            pendingAutoRotate = false
        }
    }

    fun showControlsTemporarily() {
        adViewBinding?.brightcoveAdControlsLayout?.visibility = View.VISIBLE
        // hideControls cancels this pending hide, because it clears all callbacks on the handler.
        handler.postDelayed({ hideControlsAction() }, 3000L)
    }

    private fun updateRemainingTime(event: Event) {
        val remainingView: TextView? = videoView
            ?.brightcoveMediaController
            ?.brightcoveControlBar
            ?.findViewById<TimedTextView>(R.id.brightcoveRemainingTime)
        // A missing or non-numeric duration falls back to Int.MAX_VALUE, and a missing playhead falls
        // back to 0.
        val duration: Number = event.properties["duration"] as? Number ?: Int.MAX_VALUE
        val playhead = event.properties["playheadPosition"] as? Int ?: 0
        // Example: duration 120000 ms and playhead 30000 ms give 90000 / 1000 = 90 seconds, shown
        // as 01:30.
        val formattedTime = DateUtils.formatElapsedTime((duration.toInt() - playhead) / 1000L)
        remainingView?.text = formattedTime
    }

    private fun isFullscreenLandscape(): Boolean {
        val isSystemLandscape = OrientationUtils.isUserLandscapeLocked(activity)
        // A user landscape lock counts as fullscreen even when the video view does not report
        // landscape.
        return if (isSystemLandscape) true else videoView?.isLandscape == true
    }

    private fun hideControls() {
        // Passing null removes every callback and message posted to this handler, including the
        // delayed hide.
        handler.removeCallbacksAndMessages(null)
        adViewBinding?.brightcoveAdControlsLayout?.visibility = View.GONE
    }

    /**
     * Runs on every play event. It hides the media controller and the pause-ad banner, tells the
     * host playback resumed, and re-enters fullscreen when in landscape. The banner is already
     * hidden when the re-entry calls emitPlay, so no second play is emitted.
     */
    override fun resetViews() {
        videoView?.brightcoveMediaController?.removeListener("didShowMediaControls")
        videoView?.brightcoveMediaController?.removeListener("didHideMediaControls")
        videoView?.brightcoveMediaController?.hide()
        adView?.visibility = View.GONE
        playerListener.onPlay()
        hideControls()
        if (isFullscreenLandscape()) enterFullScreen()
    }

    private fun enterFullScreen() {
        videoView?.eventEmitter?.emit("enterFullScreen")
    }

    private fun disableOrientation() {
        orientationEventListener.disable()
    }

    private fun createOrientationListener(context: Context): OrientationEventListener = OrientationListener(context)

    private fun enableOrientation() {
        val context = requireContext()
        orientationEventListener = createOrientationListener(context)
        // Sensor-less devices never enable the listener; disable is still called on teardown.
        if (orientationEventListener.canDetectOrientation()) {
            orientationEventListener.enable()
        }
    }

    private fun lockLandscape() {
        OrientationUtils.lockUserLandscape(activity)
        fullscreenRequested = true
    }

    private fun unlockOrientation() {
        OrientationUtils.applyFullUserOrientation(activity)
        fullscreenRequested = false
    }

    @Suppress("DEPRECATION")
    private fun hideSystemBars() {
        // API 30 and above hides only the navigation bars through the insets controller; older
        // versions set the immersive fullscreen flags on the decor view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            videoView?.windowInsetsController?.hide(WindowInsets.Type.navigationBars())
        } else {
            requireActivity().window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_IMMERSIVE or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
    }

    @Suppress("DEPRECATION")
    private fun showSystemBars() {
        // Mirror of hideSystemBars: it shows the navigation bars, and on older versions it resets
        // the flags to stable layout with a light navigation bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            videoView?.windowInsetsController?.show(WindowInsets.Type.navigationBars())
        } else {
            requireActivity().window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }
    }

    /**
     * With the pause-ad banner visible, the button dismisses it and resumes content; otherwise it
     * toggles the IMA ad.
     */
    private fun togglePlayPause() {
        val ad = adView
        if (ad != null && ad.isShown) {
            adViewBinding?.brightcoveAdOverlay?.visibility = View.GONE
            hideControls()
            playerWrapper.play()
        } else {
            toggleAdPlayback()
        }
    }

    private fun toggleAdPlayback() {
        val player = imaComponent?.m
        player?.let {
            // Chooses pause or play from the playing flag, so each tap flips the ad state.
            if (it.playing) it.exoPlayer.pauseAd() else it.exoPlayer.playAd()
        }
    }

    private fun loadAdRequest(dfpKeywords: HashMap<String, String>?) {
        // Does nothing without ad support, keywords, a context, or an application that implements
        // ProfileLabels with a non-blank displayName.
        if (!viewModel.isAdSupported || dfpKeywords == null) return
        val context = this.context ?: return
        val appContext = context.applicationContext
        val adProvider = appContext as? ProfileLabels ?: return
        val segment = adProvider.displayName.takeIf { !it.isBlank() } ?: return

        val position = playerWrapper.currentPosition ?: 0L
        // Saves the current position (0 when unknown) in the view model before the banner is
        // built.
        viewModel.setLastSeekPosition(position)

        adView = AdManagerAdView(context).apply {
            // The unit id is the ad_unit_mobile value, the segment, "/", then the show value; for
            // example "/net/app/" + "kids" + "/" + "abc" gives "/net/app/kids/abc".
            adUnitId = dfpKeywords["ad_unit_mobile"] + segment + "/" + "${dfpKeywords["show"]}"
            setAdSizes(AdSize.FLUID)
            videoController
        }

        publisherAdRequest = AdManagerAdRequest.Builder().apply {
            addCustomTargeting("pos", "pauseads")
            setPublisherProvidedId(viewModel.referenceId3)
            // Keywords with empty values are left out; every other pair, including ad_unit_mobile
            // and show, becomes custom targeting alongside pos=pauseads.
            dfpKeywords.filter { it.value.isNotEmpty() }.forEach { (k, v) -> addCustomTargeting(k, v) }
        }.build()

        adView?.adListener = object : AdListener() {
            // A failed load removes the overlay, so the player is not left covered.
            override fun onAdFailedToLoad(adError: LoadAdError) {
                adViewBinding?.brightcoveAdOverlay?.visibility = View.GONE
                hideControls()
            }

            override fun onAdLoaded() {
                adViewBinding?.brightcoveAdOverlay?.visibility = View.VISIBLE
                adView?.visibility = View.VISIBLE
            }
        }

        // The banner is added to the player at once but shown only after onAdLoaded sets it
        // visible.
        videoView?.addView(adView)
        attachViewTreeObserver()
    }

    private fun checkAdVisibility() {
        val currentTime = playerWrapper.currentPosition ?: 0L
        val totalTime = playerWrapper.duration ?: 0L
        val ad = adView
        // Runs on every pause. Only when a banner exists, the view model accepts the position and
        // duration, and the banner is not already shown does it notify the host and try to load
        // the ad.
        if (ad != null && viewModel.shouldTrackSeek(
                currentTime,
                totalTime
            ) && !ad.isShown
        ) {
            playerListener.onPause2()
            loadAdIfNeeded()
        }
    }

    private fun loadAdIfNeeded() {
        if (shouldRequestAd()) {
            adView?.loadAd(publisherAdRequest)
        }
        // Media listeners are re-registered even when the rate limit skips the request.
        registerMediaListeners()
    }

    // At most one pause ad request per minute
    private fun shouldRequestAd(): Boolean {
        val now = Calendar.getInstance().timeInMillis
        // Example: the last request was at 10000 ms, so one at 50000 ms is refused (40000 < 60000)
        // and one at 70000 ms is allowed and becomes the new timestamp; refused calls leave the
        // timestamp unchanged.
        return if (lastAdRequestTime == 0L || now - lastAdRequestTime >= 60_000) {
            lastAdRequestTime = now
            true
        } else {
            false
        }
    }

    private fun reportCatalogError(error: CatalogError) {
        // Each of these three reporters turns a failure into a BRIGHTCOVE-tagged exception and
        // passes it to the host's onError.
        val errorInfo = error.catalogToPlayerException(PlayerType.BRIGHTCOVE)
        playerListener.onError(errorInfo)
    }

    private fun reportError(error: Throwable, errorMessage: String?, externalMessage: String?) {
        val info = error.toTaggedException(PlayerType.BRIGHTCOVE, errorMessage, error, externalMessage)
        playerListener.onError(info)
    }

    private fun reportPlayerError(throwable: Throwable, message: String?, description: String?) {
        val info = throwable.toGenericPlayerException(PlayerType.BRIGHTCOVE, message, throwable, description)
        playerListener.onError(info)
    }

    private fun onPlayerError(event: Event?) {
        val error = event?.properties?.get("error") as? Exception
        val errorMessage = event?.properties?.get("errorMessage") as? String
        val errorCode = event?.properties?.get("errorCode") as? String
        val fallbackErrorCode = event?.properties?.get("error_code") as? String
        if (error != null) {
            // Events without an Exception under "error" are ignored; a blank errorCode is replaced
            // by the error_code property.
            reportPlayerError(error, errorMessage, errorCode?.let { if (it.isBlank()) fallbackErrorCode else it })
        }
    }

    private fun onAdError(event: Event?) {
        val error = event?.properties?.get("error") as? Exception
        val errorMessage = event?.properties?.get("errorMessage") as? String
        val errorCode = event?.properties?.get("errorCode") as? String
        val fallbackErrorCode = event?.properties?.get("error_code") as? String
        if (error != null) {
            reportError(error, errorMessage, errorCode?.let { if (it.isBlank()) fallbackErrorCode else it })
        }
        // Any ad error ends the ad state, even when no exception was attached.
        adPlaying = false
    }

    private inner class OrientationListener(context: Context) : OrientationEventListener(context) {
        override fun onOrientationChanged(orientation: Int) {
            handleOrientation(orientation)
        }
    }
    private fun observePlayerChanges() {
        // Host playback state goes into the view model, whose playerParams observer below drives
        // loading.
        playerListener.getPlaybackState().observe(viewLifecycleOwner) { info -> viewModel.setPlayerParams(info as VideoPlayerParams) }
        playerWrapper.setAnalyticsListener(playerEventCallback)
        viewModel.playerParams.observe(viewLifecycleOwner) { data ->
            data?.let { data ->
                if (data.hideMediaController) {
                    // Params can remove the media controller entirely by setting it to null.
                    getBaseVideoView()?.setMediaController(null as MediaController?)
                }
                val newId = data.referenceId
                val previousId = currentVideoState?.referenceId

                // Re-emitted params with the same referenceId are ignored. The first emission
                // always counts when its id is non-null, because currentVideoState starts as null.
                val hasChanged = previousId != newId

                if (hasChanged) {
                    currentVideoState = data
                    // IMA is configured, the pause-ad request built and the params passed to the
                    // controller, all before the view is attached; without shouldShowAds these
                    // steps are skipped.
                    if (data.shouldShowAds) {
                        configureIma()
                        data.adsParameters?.let {
                            if (it.shouldShowPauseAds) {
                                loadAdRequest(it.customParams)
                            }
                        }
                        playerWrapper.setVideoPlayerParams(data)
                    }
                    // Missing autoPlay means no autoplay, and missing progress starts at 0.0.
                    playerWrapper.attachVideoView(
                        getBaseVideoView(),
                        data.autoPlay ?: false,
                        data.progress ?: 0.0
                    )
                    // The presenter hears the resume only from this attach on: a fragment already
                    // resumed sends it again, so the video plays whenever its params arrive.
                    if (isResumed) lifecycleUtil?.fragmentOnResume()
                    viewModel.loadVideo(data.referenceId)
                    data.adsParameters?.customParams?.let { extras ->
                        analyticsTracker.setLabels(extras)
                    }
                }
            }
        }
    }

    private fun observeVideo() {
        viewModel.video.observe(viewLifecycleOwner, videoObserver)
    }

    private fun observeTitles() {
        // Both titles go to the overlay, which exists only when controls are shown.
        viewModel.showName.observe(viewLifecycleOwner) { title -> playerOverlay?.setTitle(title!!) }
        viewModel.seasonEpisode.observe(viewLifecycleOwner) { titles -> playerOverlay?.setTitles(titles!!) }
        videoView?.eventEmitter?.on("progress") { event -> updateRemainingTime(event) }
    }

    private fun observeCatalogErrors() {
        viewModel.errors.observe(viewLifecycleOwner) { errors ->
            errors?.forEach { reportCatalogError(it) }
        }
    }

    private fun attachCallbacks(context: Context) {
        // Searches the parent fragment, then the context, then the activity, and the first that
        // implements the interface wins.
        playerListener = listOf(parentFragment, context, activity)
            .firstNotNullOfOrNull { it as? PlayerControls }
            ?: throw IllegalArgumentException("Parent must implement VideoPlayerFragmentCallbacks")
        fragmentCallbacks = listOf(parentFragment, context, activity)
            .firstNotNullOfOrNull { it as? AdStateCallbacks }
    }

    private val playbackListener = object : CastReceiverListener {
        override val currentPosition: Long
            get() {
                // A missing or negative player position falls back to the position
                // calculateSeekPosition derives from the saved progress and the video's duration;
                // it is 0 when no progress is known.
                return playerWrapper.currentPosition?.takeIf { it >= 0L } ?: run {
                    viewModel.playerParams.value?.progress?.let { startPosition ->
                        val total = viewModel.video.value?.durationLong ?: 0L
                        calculateSeekPosition(startPosition.toDouble(), total)
                    } ?: 0L
                }
            }

        override val mediaItem: CastMediaData?
            get() = viewModel.buildAdRequest(getBaseVideoView()?.currentVideo)

        override fun onPlaybackHandoff() {
            // Handing playback to a cast receiver stops the local player through the host.
            playerListener.onStop()
        }
    }

    fun registerErrorEvents() {
        videoView?.eventEmitter?.on("error") { event -> onPlayerError(event) }
        videoView?.eventEmitter?.on("adError") { event -> onAdError(event) }
    }

    open fun setupFocus(view: View) {
        // Keeping focus on the root view means key events, such as Back, reach onKeyEvent; losing
        // focus immediately requests it again.
        view.isFocusableInTouchMode = true
        view.requestFocus()
        view.setOnKeyListener { _, keyCode, event -> onKeyEvent(keyCode, event) }
        view.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus -> if (!hasFocus) v.requestFocus() }
    }

    open fun configureIma() {
        // The PPID is set on the shared settings before the component is built; without a video
        // view, no component is created.
        imaSettings.setPpid(viewModel.referenceId3)
        videoView?.let { videoView ->
            imaComponent = r7.j_2(videoView.eventEmitter, videoView).apply {
                this.d = imaSettings
                this.a = true
            }.let { c_2(it) }
        }
    }

    private fun registerPlaybackEvents() {
        val eventEmitter = videoView?.eventEmitter
        eventEmitter?.on("play") { analyticsTracker.notifyPlay() }
        eventEmitter?.on("pause") { analyticsTracker.notifyPause() }
        eventEmitter?.on("bufferingStarted") { analyticsTracker.notifyBufferStart() }
        eventEmitter?.on("bufferingCompleted") { analyticsTracker.notifyBufferStop() }
        // The end of an ad break calls the host's onRelease.
        eventEmitter?.on("adBreakCompleted") { playerListener.onRelease() }
    }

    private fun registerAdBreakEvents() {
        videoView?.eventEmitter?.on("adBreakStarted") { playerListener.onSeekStart() }
        videoView?.eventEmitter?.on("play") { resetViews() }
    }

    private fun registerCompletedListener() {
        videoView?.eventEmitter?.on("completed") { playerListener.onComplete() }
    }

    private fun registerPauseListener() {
        // Every pause is a chance to show the pause-ad banner.
        videoView?.eventEmitter?.on("pause") { checkAdVisibility() }
    }

    open fun registerFullscreenListeners() {
        videoView?.eventEmitter?.on("enterFullScreen") { onEnterFullScreen() }
        videoView?.eventEmitter?.on("exitFullScreen") { onExitFullScreen() }
    }

    private fun onEnterFullScreen() {
        // Fullscreen mutes through the host, hides the system bars and locks landscape; exit
        // reverses all three. Both then resume content if the banner was showing.
        playerListener.setMuted(true)
        hideSystemBars()
        lockLandscape()
        emitPlay()
    }

    private fun onExitFullScreen() {
        playerListener.setMuted(false)
        showSystemBars()
        unlockOrientation()
        emitPlay()
    }

    private fun attachViewTreeObserver() {
        // Before each draw, the banner is resized to the video's measured size and centred
        // horizontally; returning true lets the draw go ahead.
        adView?.viewTreeObserver?.addOnPreDrawListener {
            videoView?.let {  video ->
                adView?.let { ad ->
                    ad.layoutParams = FrameLayout.LayoutParams(
                        video.measuredVideoWidth,
                        video.measuredVideoHeight
                    ).apply { gravity = Gravity.CENTER_HORIZONTAL }
                }
            }
            true
        }

    }

    private fun onVideoChanged(videoData: Video?) {
        // Local loading happens only when the cast helper does not start a cast session.
        if (!adPlaybackHelper.tryStartCast()) {
            playerWrapper.loadVideo(videoData!!)
        }
    }

    private fun setupOverlay() {
        if (!withoutControls) {
            // The title overlay is attached to the player only when controls are enabled.
            val overlay = PlayerOverlay(playerWrapper)
            playerOverlay = overlay
            videoView?.let { overlay.attach(it) }
        }
    }

    private fun onAdStarted() {
        // The ad overlay appears with a pause icon and a progress bar while an IMA ad plays;
        // onAdCompleted restores the play icon and hides both.
        adPlaying = true
        adViewBinding?.brightcoveAdOverlay?.visibility = View.VISIBLE
        adViewBinding?.brightcoveAdPlayPause?.setImageResource(R.drawable.ic_player_pause)
        adViewBinding?.brightcoveAdProgressBar?.visibility = View.VISIBLE
    }

    private fun onAdCompleted() {
        adPlaying = false
        adViewBinding?.brightcoveAdOverlay?.visibility = View.GONE
        hideControls()
        adViewBinding?.brightcoveAdPlayPause?.setImageResource(R.drawable.ic_player_play)
        adViewBinding?.brightcoveAdProgressBar?.visibility = View.GONE
    }

    private fun updateAdProgress(event: Event) {
        val duration = event.properties["duration"] as? Int ?: Int.MAX_VALUE
        val playhead = event.properties["playheadPosition"] as? Int ?: 0
        // Example: playhead 15000 of duration 30000 gives 50; a missing duration falls back to
        // Int.MAX_VALUE, which leaves the bar near 0.
        val progress = playhead.toFloat() / duration * 100
        adViewBinding?.brightcoveAdProgressBar?.progress = progress.toInt()
    }

    private fun onControlsToggle() {
        // Tapping the overlay hides visible controls, or shows them for three seconds.
        if (adViewBinding?.brightcoveAdControlsLayout?.visibility == View.VISIBLE) {
            hideControls()
        } else {
            showControlsTemporarily()
        }
    }

    private fun onKeyEvent(keyCode: Int, event: KeyEvent?): Boolean {
        // In landscape fullscreen, a Back press leaves fullscreen and is consumed; other keys pass
        // through.
        if (event?.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && isFullscreenLandscape()) {
            videoView?.eventEmitter?.emit("exitFullScreen")
            return true
        }
        return false
    }

    private fun setupCast() = registerCastListener()

    private fun registerCastListener() = adPlaybackHelper.attach(playbackListener)

    private fun unregisterCastListener() = adPlaybackHelper.stop()

    private fun notifyPlayerClosed() {
        val activity = activity
        // The default orientation comes from the current params' defaultScreenOrientation, and a
        // null value is passed through when there are no params.
        val programId = viewModel.playerParams.value?.defaultScreenOrientation
        OrientationUtils.applyDefaultOrientation(activity, programId)
    }

    private fun bindControls() {
        // Overlay taps toggle the controls, taps on the controls hide them, and the button toggles
        // play.
        adViewBinding?.brightcoveAdOverlay?.setOnClickListener { onControlsToggle() }
        adViewBinding?.brightcoveAdControlsLayout?.setOnClickListener { hideControls() }
        adViewBinding?.brightcoveAdPlayPause?.setOnClickListener { togglePlayPause() }
        videoView?.eventEmitter?.on("adStarted") { onAdStarted() }
        videoView?.eventEmitter?.on("adPaused") {
            adViewBinding?.brightcoveAdPlayPause?.setImageResource(R.drawable.ic_player_play)
        }
        videoView?.eventEmitter?.on("adResumed") {
            adViewBinding?.brightcoveAdPlayPause?.setImageResource(R.drawable.ic_player_pause)
        }
        videoView?.eventEmitter?.on("adCompleted") { onAdCompleted() }
        videoView?.eventEmitter?.on("adProgress") { event -> updateAdProgress(event) }
    }
}
