/*
 * Fragment that plays a video in a JWPlayerView and reports its playback to the host and to a
 * PlaybackNotifier. onViewCreated attaches the player and starts observers: the host's playback
 * state becomes view-model params, and each params change asks the view model for a video. The
 * returned Video becomes a JW playlist item with optional IMA or IMA DAI ads, unless
 * adRepository.tryStartCast() succeeds. Listener fields react to player events by updating the
 * play button, the view-model timers, the notifier and the host; onDestroyView removes them. A
 * pause may show an Ad Manager banner over the player, and fullscreen follows device orientation,
 * the back key and cast state.
 */
package player2

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.cast.media.CastMediaData
import app.profile.text.ProfileLabels
import app.video.CastReceiverListener
import app.video.CastSessionHandler
import app.video.OrientationUtils
import app.video.PlayerControls
import app.video.VideoPlayerParams
import app.video.getPlaybackUrl
import app.video.PlayerContainer
import cast.CastController
import com.brightcove.player.edge.CatalogError
import com.brightcove.player.model.Video
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.jwplayer.pub.api.PlayerState
import com.jwplayer.pub.api.UiGroup
import com.jwplayer.pub.api.configuration.PlayerConfig
import com.jwplayer.pub.api.configuration.UiConfig
import com.jwplayer.pub.api.configuration.ads.AdvertisingConfig
import com.jwplayer.pub.api.configuration.ads.dai.ImaDaiAdvertisingConfig
import com.jwplayer.pub.api.configuration.ads.ima.ImaAdvertisingConfig
import com.jwplayer.pub.api.events.AdErrorEvent
import com.jwplayer.pub.api.events.EventType
import com.jwplayer.pub.api.events.PauseEvent
import com.jwplayer.pub.api.events.PlayEvent
import com.jwplayer.pub.api.events.listeners.AdvertisingEvents
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents
import com.jwplayer.pub.api.license.LicenseUtil
import com.jwplayer.pub.api.media.ads.dai.ImaDaiSettings
import com.jwplayer.pub.api.media.playlists.PlaylistItem
import com.jwplayer.pub.view.JWPlayerView
import com.sydarix.videoplayer.exception.PlayerType
import com.sydarix.videoplayer.utils.OrientationType
import com.videotron.clubillico.R
import comscore.PlaybackNotifier
import databinding.PlayerFragmentBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import player.error.PlayerException
import player.error.catalogToPlayerException
import player.error.toGenericPlayerException
import player.error.toTaggedException
import util.ViewBindingUtils
import java.util.Calendar
import java.util.HashMap
import java.util.NoSuchElementException

open class JWVideoPlayerFragment : Fragment(), PlayerContainer {
    /**
     * Assigned only in onCreateView once all three required views are found; every later access
     * goes through ?. and does nothing when it is null.
     */
    var binding: PlayerFragmentBinding? = null
        private set
    /**
     * Set in onAttach from the first of parentFragment, context or activity that implements
     * PlayerControls, so every listener below can use it without a null check.
     */
    private lateinit var playerListener: PlayerControls
    /**
     * Assigned only in applyCustomParams, right after createAdView. adView is assigned nowhere
     * else, so a non-null adView means this is already set, and the adView check in maybeShowAd
     * keeps showAd from reading it too early.
     */
    private lateinit var adRequest: AdManagerAdRequest

    /**
     * Set in onPause and cleared in onResume; while it is set, maybeShowAd will not show the pause
     * banner.
     */
    private var inBackground = false
    /**
     * True after a handled pause. onPlayListener lets a play event through inside the 300 ms
     * window when this is set.
     */
    private var paused = false
    private var firstPlayStarted = false
    /**
     * Shared by onPlayListener and onPauseListener, so a play followed quickly by a pause is also
     * filtered. It is updated even when an event is ignored.
     */
    private var lastEventTime = 0L
    private var adView: AdManagerAdView? = null

    /**
     * Last orientation accepted by the orientation listener. Starting at UNKNOWN means the first
     * known reading always counts as a change.
     */
    private var orientation = OrientationType.UNKNOWN
    private var lastAdRequestTime = 0L
    private var orientationListener: OrientationEventListener? = null
    /**
     * Holds only the most recent overlay job, so onPause cancels that job alone.
     */
    private var overlayJob: Job? = null

    private val mainHandler = Handler(Looper.getMainLooper())
    private val hideDelayMs = 2000L
    /**
     * Posted 2000 ms after the last overlay touch; checkAdVisibility then hides the play button if
     * the player is playing.
     */
    private val hideRunnable = Runnable { checkAdVisibility() }
    val viewModel by viewModel<AdTracker>()
    private val imaSettings by inject<ImaSdkSettings>()
    private val castManager by inject<PlaybackNotifier>()
    private val connectionManager by inject<CastController>()
    private val adRepository by inject<CastSessionHandler>()
    val player by inject<PlayerController>()

    private fun setAdBottomMargin(bottomMargin: Int) {
        // Only FrameLayout.LayoutParams get the new margin; requestLayout makes the change take
        // effect at once.
        val layoutParams = (adView?.layoutParams as? FrameLayout.LayoutParams)?.apply {
            this.bottomMargin = bottomMargin
        }
        adView?.layoutParams = layoutParams
        adView?.requestLayout()
    }

    private fun registerFullscreenListener() {
        player.addListener(EventType.FULLSCREEN, onFullscreenListener)
        // Keeps the screen on while the player view is attached; onDestroyView turns it off again.
        setKeepScreenOn(true)
    }

    private fun setKeepScreenOn(on: Boolean) {
        binding?.jwPlayerView?.keepScreenOn = on
    }

    private fun bindPlayButtonClick() {
        binding?.playButton?.setOnClickListener {
            // The button toggles playback by state: when PAUSED it hides the banner and button
            // before playing, and in any other state it pauses.
            if (isPlayerPaused()) {
                hideAdViews()
                player.play()
            } else {
                player.pause()
            }
        }
    }

    /**
     * When tryStartCast returns true the video is handed to casting and nothing loads locally;
     * otherwise loadVideo builds the JW playlist.
     */
    private val liveVideoObserver = Observer<Video> { video ->
        if (!adRepository.tryStartCast()) loadVideo(video)
    }

    private fun attachPlayerCallbacks(context: Context) {
        // Order sets priority: a parent fragment implementing PlayerControls wins over the
        // context, and the context wins over the activity. Nulls are dropped by filterIsInstance.
        val candidates = listOf(
            parentFragment,
            context,
            activity
        )
        val interfaceType = PlayerControls::class.java
        playerListener = try {
            candidates.filterIsInstance(interfaceType).first()
        } catch (e: NoSuchElementException) {
            // first() throws NoSuchElementException when no candidate matches; it is rethrown so
            // onAttach fails with an explicit message.
            throw IllegalArgumentException("Parent must implement VideoPlayerFragmentCallbacks")
        }
    }

    private fun handlePause(event: PauseEvent) {
        binding?.playButton?.setImageResource(R.drawable.ic_player_play)
        paused = true
        viewModel.pauseTimer()
        // A pause that leaves the BUFFERING state also closes the notifier's buffering span opened
        // in onBufferListener.
        handleBuffering(event.oldState)
        castManager.notifyPause()
        // Runs after paused is set and the timer is paused, so isPastThreshold sees the state of
        // this pause.
        maybeShowAd()
        player.pause()
    }

    private fun handlePlay(event: PlayEvent) {
        binding?.playButton?.setImageResource(R.drawable.ic_player_pause)
        playerListener.onPlay()
        paused = false
        // This runs once per fragment instance. Loading a new video does not reset it, so the
        // last position is set only for the first play; onPlay above reports every play once.
        if (!firstPlayStarted) {
            firstPlayStarted = true
            viewModel.setLastPosition(Calendar.getInstance().timeInMillis)
        }
        viewModel.resumeTimer()
        handleBuffering(event.oldState)
        castManager.notifyPlay()
        // Any pause banner or play button still showing is hidden once playback resumes.
        hideAdViews()
        player.play()
    }

    private fun handleBuffering(oldState: PlayerState) {
        if (oldState == PlayerState.BUFFERING) {
            castManager.notifyBufferStop()
        }
    }

    private fun hideAdViews() {
        adView?.visibility = View.GONE
        binding?.playButton?.visibility = View.GONE
    }

    private fun resetPlaybackState() {
        viewModel.startTimer()
    }

    private fun createAdView(adUnit: String, customParams: HashMap<String, String>) {
        context?.let {
            adView = AdManagerAdView(it).apply {
                // The unit id is ad_unit_mobile + adUnit + "/live/" + studio. For example, "A",
                // "B" and "C" give "AB/live/C". A missing map entry adds the text "null", because
                // Kotlin concatenates a null String that way.
                adUnitId =
                    customParams["ad_unit_mobile"] + adUnit + "/live/" + customParams["studio"]
                setAdSizes(AdSize.FLUID)
            }
        }
    }

    private val onAdBreakStartListener: AdvertisingEvents.OnAdBreakStartListener =
        AdvertisingEvents.OnAdBreakStartListener { event ->
            playerListener.onSeekStart()
        }
    private val onAdBreakEndListener: AdvertisingEvents.OnAdBreakEndListener =
        AdvertisingEvents.OnAdBreakEndListener { event ->
            restartAdIfPlaying()
            // When a DAI key is present, restartAdIfPlaying runs before the host hears onRelease.
            playerListener.onRelease()
        }
    open val onFullscreenListener: VideoPlayerEvents.OnFullscreenListener =
        VideoPlayerEvents.OnFullscreenListener { event ->
            if (event.fullscreen) {
                // Focus returns to the fragment view after 500 ms, so the key listener can catch
                // the back key in fullscreen.
                scheduleFocus()
                exitFullscreenIfConnected()
                // Fullscreen lifts the banner 100 px from the bottom and mutes through the host;
                // leaving fullscreen reverses both and shows the action bar again.
                setAdBottomMargin(100)
                playerListener.setMuted(true)
            } else {
                restoreActionBar()
                setAdBottomMargin(0)
                playerListener.setMuted(false)
            }

        }

    // Play and pause events arriving within 300 ms of the previous one are ignored.
    private val onPlayListener: VideoPlayerEvents.OnPlayListener =
        VideoPlayerEvents.OnPlayListener { event ->
            val currentTime = System.currentTimeMillis()
            val diff = currentTime - lastEventTime
            lastEventTime = currentTime
            // Example: a pause handled at t=1000 sets paused, so a play at t=1100 (diff 100) is
            // still handled. Had that pause been filtered, paused would stay false and the play
            // would be dropped too.
            if (diff > 300 || paused) {
                handlePlay(event)
            }

        }
    private val onBufferListener: VideoPlayerEvents.OnBufferListener =
        VideoPlayerEvents.OnBufferListener { event ->
            castManager.notifyBufferStart()
        }
    private val onReadyListener: VideoPlayerEvents.OnReadyListener =
        VideoPlayerEvents.OnReadyListener { event ->
            viewModel.startAd()
        }
    private val onFirstFrameListener: VideoPlayerEvents.OnFirstFrameListener =
        VideoPlayerEvents.OnFirstFrameListener { event ->
            viewModel.finishAd()

        }
    private val onPauseListener: VideoPlayerEvents.OnPauseListener =
        VideoPlayerEvents.OnPauseListener { event ->
            val currentTime = System.currentTimeMillis()
            val diff = currentTime - lastEventTime
            lastEventTime = currentTime
            // Unlike play, no flag overrides the window. A pause 200 ms after a play is dropped,
            // and lastEventTime still moves to the pause's time.
            if (diff > 300) {
                handlePause(event)
            }

        }
    /**
     * Selects track index 0 each time a captions list arrives, replacing any earlier selection.
     */
    private val onCaptionsListListener: VideoPlayerEvents.OnCaptionsListListener =
        VideoPlayerEvents.OnCaptionsListListener { event ->
            player.setCaptionTrack(0)
        }
    private val onErrorListener: VideoPlayerEvents.OnErrorListener =
        VideoPlayerEvents.OnErrorListener { event ->
            val ex = event?.exception
            // Error events without an exception are dropped and never reach the host.
            ex?.let { manageError(it, event?.message) }

        }
    private val onAdErrorListener: AdvertisingEvents.OnAdErrorListener =
        AdvertisingEvents.OnAdErrorListener { event ->
            onAdError2(event)
        }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupClickableOverlay() {
        binding?.clickableOverlay?.setOnTouchListener { v, event -> onOverlayTouch(v, event) }
    }

    private fun onOverlayTouch(v: View, event: MotionEvent): Boolean {
        // A job is launched for every touch event (down, move, up). After 50 ms the play button
        // flips: a visible button becomes INVISIBLE, and an INVISIBLE or GONE one becomes VISIBLE.
        overlayJob = lifecycleScope.launch(Dispatchers.Main) {
            delay(50)
            binding?.playButton?.apply {
                visibility =
                    if (binding?.playButton?.isVisible == true) View.INVISIBLE else View.VISIBLE
            }
            // Removing before reposting means checkAdVisibility runs only once, 2000 ms after the
            // latest touch.
            mainHandler.removeCallbacks(hideRunnable)
            mainHandler.postDelayed(hideRunnable, hideDelayMs)
        }
        // Returning false leaves the touch unconsumed, so the views under the overlay still
        // receive it.
        return false
    }

    private fun registerPlayerListeners() {
        with(player) {
            addListener(EventType.PLAY, onPlayListener)
            addListener(EventType.READY, onReadyListener)
            addListener(EventType.FIRST_FRAME, onFirstFrameListener)
            addListener(EventType.PAUSE, onPauseListener)
            addListener(EventType.BUFFER, onBufferListener)
            addListener(EventType.AD_BREAK_START, onAdBreakStartListener)
            addListener(EventType.AD_BREAK_END, onAdBreakEndListener)
            addListener(EventType.ERROR, onErrorListener)
            addListener(EventType.AD_ERROR, onAdErrorListener)
            addListener(EventType.CAPTIONS_LIST, onCaptionsListListener)
        }
    }

    private fun resumePlayback() {
        player.play()
    }

    private val keyListener = View.OnKeyListener { v, keyCode, keyEvent ->
        onKeyEvent(v, keyCode, keyEvent)
    }

    private fun observeMetadata() {
        viewModel.playerParams.observe(viewLifecycleOwner) { param ->
            val shouldApplyCustomParams = param.adsParameters?.shouldShowPauseAds == true
            // The pause banner is rebuilt only when shouldShowPauseAds is true, yet the notifier
            // gets the custom params whenever they exist.
            if (shouldApplyCustomParams) applyCustomParams(param.adsParameters!!.customParams)
            param.adsParameters?.customParams?.let {
                castManager.setLabels(it)
            }
            // The video of each new params is asked of the catalogue, as the VOD player does; it
            // comes back through observeLiveVideo.
            viewModel.loadVideo(param.referenceId)
        }
        // Each value is cast to VideoPlayerParams; any other type throws ClassCastException.
        playerListener.getPlaybackState().observe(viewLifecycleOwner) { param ->
            viewModel.setPlayerParams(param as VideoPlayerParams)
        }
    }

    private fun observeCatalogErrors() {
        viewModel.errors.observe(viewLifecycleOwner) { list ->
            list?.forEach { reportCatalogError(it) }
        }
    }

    private fun registerAdListener() {
        adRepository.attach(adPlaybackListener)
    }

    private fun manageError(
        throwable: Throwable,
        message: String?,
        requestUri: String? = null
    ) {
        reportPlayerError(throwable, message, requestUri)
    }

    private fun reportPlayerError(
        throwable: Throwable,
        message: String?,
        uri: String?
    ) {
        val playerException =
            throwable.toGenericPlayerException(PlayerType.JWPLAYER, message, throwable, uri)
        playerListener.onError(playerException)
    }

    private fun reportCatalogError(throwable: CatalogError) {
        val playerException = throwable.catalogToPlayerException(
            PlayerType.JWPLAYER
        )
        playerListener.onError(playerException)
    }

    private fun reportError(
        throwable: Throwable,
        message: String?,
        uri: String?
    ) {
        val taggedException = throwable.toTaggedException(
            PlayerType.JWPLAYER,
            uri,
            throwable,
            tag = message
        )
        playerListener.onError(taggedException)
    }

    private fun observeLiveVideo() {
        viewModel.video.observe(
            viewLifecycleOwner, liveVideoObserver
        )

    }

    private fun notifyPlaybackState() {

        OrientationUtils.applyDefaultOrientation(
            activity,
            viewModel.playerParams.value?.defaultScreenOrientation
        )

    }

    private fun setupPlayer(view: View) {
        // The license key is set before getPlayer creates the player instance, which the injected
        // controller then wraps.
        LicenseUtil().setLicenseKey(context, viewModel.getKey())
        val playerView = view.findViewById<JWPlayerView>(R.id.jwPlayerView)
        val jwPlayer = playerView.getPlayer(this)
        player.attach(
            jwPlayer,
            playerView.context
        )
    }

    private val adPlaybackListener = object : CastReceiverListener {
        // Always reports -1, whatever the playback position; mediaItem is rebuilt from the view
        // model on each read.
        override val currentPosition: Long
            get() = -1

        override val mediaItem: CastMediaData?
            get() = viewModel.buildMediaInfo()

        override fun onPlaybackHandoff() {
            playerListener.onFullscreenToggle()
        }
    }

    private fun startOrientationListener() {
        orientationListener = object : OrientationEventListener(requireContext()) {
            override fun onOrientationChanged(angle: Int) {
                val newOrientation = OrientationUtils.getOrientationType(angle)
                // UNKNOWN readings and repeats of the current orientation are ignored, so
                // setFullscreen is called only on a real change.
                if (newOrientation == OrientationType.UNKNOWN || newOrientation == orientation) return
                if (OrientationUtils.isAutoRotateEnabled(activity)) {
                    setFullscreen(newOrientation == OrientationType.LANDSCAPE)
                }
                // Recorded even when auto-rotate is off. Turning to landscape with auto-rotate off
                // and then enabling it changes nothing until the next rotation.
                orientation = newOrientation
            }
        }

        // On devices that cannot detect orientation the listener is created but never enabled.
        if (orientationListener?.canDetectOrientation() == true) {
            orientationListener?.enable()
        }
    }

    private fun maybeShowAd() {
        val now = Calendar.getInstance().timeInMillis
        // All four must hold: a banner exists, the view model reports the threshold passed for
        // now, the banner is not already shown, and the fragment is in the foreground.
        if (adView != null
            && viewModel.isPastThreshold(now)
            && adView?.isShown == false
            && !inBackground
        ) {
            showAd()
        }

    }

    // Allows at most one ad request per minute.
    private fun shouldRequestAd(): Boolean {
        val now = Calendar.getInstance().timeInMillis
        // Zero means no request yet. Example: with a request at 10_000, a call at 50_000 (diff
        // 40_000) returns false and leaves the stored time unchanged.
        if (lastAdRequestTime != 0L && now - lastAdRequestTime < 60_000) return false
        lastAdRequestTime = now
        return true
    }

    private fun showAd() {
        if (shouldRequestAd()) {
            adView?.loadAd(adRequest)
        }
        // The banner becomes visible even when the request was skipped, showing whatever it loaded
        // before.
        adView?.visibility = View.VISIBLE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachPlayerCallbacks(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.fragment_video_jwplayer, container, false
        )
        // Tracks the view being looked up, so the exception names the first missing one. For
        // example, with the overlay found and jwPlayerView absent, it names jwPlayerView.
        var missingId = R.id.clickableOverlay
        val clickableOverlay = ViewBindingUtils.findChildViewById(
            (R.id.clickableOverlay), view
        )
        if (clickableOverlay != null) {
            missingId = R.id.jwPlayerView
            val jwPlayerView = ViewBindingUtils.findChildViewById(
                (R.id.jwPlayerView), view
            ) as JWPlayerView?
            if (jwPlayerView != null) {
                missingId = R.id.playButton
                val playButton =
                    ViewBindingUtils.findChildViewById((R.id.playButton), view)
                // The layout root must be a ConstraintLayout; the binding is built by hand from
                // the three views found.
                if (playButton != null) return (view as ConstraintLayout).also {
                    binding = PlayerFragmentBinding(
                        it, clickableOverlay, jwPlayerView, playButton as ImageView
                    )
                }
            }
        }

        throw NullPointerException(("Missing required view with ID: ").plus(view.resources.getResourceName(
            missingId
        )))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Playback stops and the notifier hears the end before the listeners are removed, so
        // events raised by stop() can still be handled here.
        setKeepScreenOn(false)
        viewModel.pauseTimer()
        player.stop()
        castManager.notifyEnd()
        stopAdLoading()
        unregisterListeners()
        adView?.destroy()
        orientationListener?.disable()
        // Puts back the params' default orientation, undoing applyFullUserOrientation from
        // onViewCreated.
        notifyPlaybackState()
    }

    private fun stopAdLoading() {
        adRepository.stop()
    }

    private fun unregisterListeners() {
        with(player) {
            removeListener(EventType.FULLSCREEN, onFullscreenListener)
            removeListener(EventType.PLAY, onPlayListener)
            removeListener(EventType.READY, onReadyListener)
            removeListener(EventType.FIRST_FRAME, onFirstFrameListener)
            removeListener(EventType.PAUSE, onPauseListener)
            removeListener(EventType.BUFFER, onBufferListener)
            removeListener(EventType.AD_BREAK_START, onAdBreakStartListener)
            removeListener(EventType.AD_BREAK_END, onAdBreakEndListener)
            removeListener(EventType.ERROR, onErrorListener)
            removeListener(EventType.AD_ERROR, onAdErrorListener)
            removeListener(EventType.CAPTIONS_LIST, onCaptionsListListener)
        }
    }

    override fun onPause() {
        // Set before player.pause(), so a pause event handled while the fragment is paused finds
        // it set, and maybeShowAd keeps the banner hidden.
        inBackground = true
        player.pause()
        overlayJob?.cancel()
        adView?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        inBackground = false
        adView?.resume()
        // Any PAUSED state is resumed on return, including a pause the user chose before leaving.
        if (isPlayerPaused()) {
            resumePlayback()
        }
    }

    private fun isPlayerPaused(): Boolean {
        return PlayerState.PAUSED == player.getState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        OrientationUtils.applyFullUserOrientation(activity)
        // Runs first, so the player is attached before listeners are added and before an observed
        // video can reach loadVideo's player.setup.
        setupPlayer(view)
        resetPlaybackState()
        observeLiveVideo()
        registerPlayerListeners()
        setupKeyListener()
        registerFullscreenListener()
        observeMetadata()
        observeCatalogErrors()
        registerAdListener()
        setupClickableOverlay()
        bindPlayButtonClick()
        startOrientationListener()
    }

    open fun setupKeyListener() {
        view?.apply {
            // The view must be focusable and focused for its OnKeyListener to receive key events
            // such as back.
            isFocusableInTouchMode = true
            requestFocus()
            setOnKeyListener(keyListener)
        }
    }

    private fun restoreActionBar() {
        (activity as? AppCompatActivity)?.supportActionBar?.show()
    }

    override fun addView(view: View, layoutParams: ViewGroup.LayoutParams) {
        // Only views not already inside the player view are added. A view is first detached from
        // its current parent, since Android lets a view have only one parent.
        if (binding?.jwPlayerView?.indexOfChild(view) == -1) {
            view.parent?.let { (it as ViewGroup).removeView(view) }
            binding?.jwPlayerView?.addView(view, layoutParams)
        }
    }

    private fun onKeyEvent(view: View, keyCode: Int, keyEvent: KeyEvent?): Boolean {
        // Back pressed in fullscreen leaves fullscreen. The event is still not consumed, so the
        // back key is handled elsewhere as well.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent?.action == KeyEvent.ACTION_DOWN && player.isFullScreen()) {
            setFullscreen(false)
        }

        return false
    }

    open fun setFullscreen(enable: Boolean) {
        player.setFullscreen(enable, true)
    }

    override fun removeView(view: View) {
        if (binding?.jwPlayerView?.indexOfChild(view) != -1) {
            binding?.jwPlayerView?.removeView(view)
        }
    }

    private fun requestFocus() {
        view?.requestFocus()
    }

    private fun scheduleFocus() {
        view?.postDelayed({
            requestFocus()
        }, 500)
    }

    open fun exitFullscreenIfConnected() {
        // Leaves fullscreen while a cast session is connected or still connecting.
        val isCasting = connectionManager.isConnected || connectionManager.isConnecting
        if (isCasting) setFullscreen(false)
    }

    private fun hasAdTagUrl(): Boolean {
        return viewModel.playerParams.value?.daiAssetKey?.isNotBlank() == true
    }

    fun buildAdvertisingConfig(item: Video): AdvertisingConfig? {
        // A non-blank DAI asset key selects server-side IMA DAI, using the custom params as ad tag
        // parameters. Without one, client-side IMA is used, or no config at all while casting.
        return if (hasAdTagUrl()) {
            viewModel.playerParams.value?.daiAssetKey?.let { assetKey ->
                val psts = ImaDaiSettings(
                    assetKey,
                    ImaDaiSettings.StreamType.HLS,
                    null
                )
                psts.adTagParameters = buildAdvertisingConfigParams(item)?.adsParameters?.customParams
                imaSettings.setPpid(viewModel.referenceId3)
                ImaDaiAdvertisingConfig.Builder()
                    .imaSdkSettings(imaSettings)
                    .imaDaiSettings(psts)
                    .build()
            }

        } else {
            // While casting, null is returned, so the player config gets no advertising setup.
            if (connectionManager.isConnected || connectionManager.isConnecting) {
                null
            } else {
                imaSettings.setPpid(viewModel.referenceId3)
                ImaAdvertisingConfig.Builder()
                    .imaSdkSettings(imaSettings)
                    .build()
            }
        }

    }

    open fun loadVideo(item: Video) {
        val playbackUrl = item.getPlaybackUrl()
        // A blank playback URL stops the player instead of loading anything.
        if (playbackUrl.isNotBlank()) {
            val playlistItem = PlaylistItem.Builder()
                .file(playbackUrl)
                .image(viewModel.playerParams.value?.image)
                .title(item.name)
                .description(getString(R.string.cast_default_description))
                .imaDaiSettings(buildImaDaiSettings())
            // The ad schedule and the advertising config are both added only when shouldShowAds is
            // true. Each builds the params again, which rewrites the same two keys with the same
            // values.
            if (viewModel.playerParams.value?.shouldShowAds == true) {
                playlistItem.adSchedule(viewModel.getAdBreaks(buildAdvertisingConfigParams(item)))
            }
            val config = PlayerConfig.Builder()
                .playlist(listOf(playlistItem.build()))
                .uiConfig(
                    UiConfig.Builder()
                        .displayAllControls()
                        .hide(UiGroup.CENTER_CONTROLS)
                        .hide(UiGroup.ERROR)
                        .build()
                ).autostart(true)
            if (viewModel.playerParams.value?.shouldShowAds == true) {
                config.advertisingConfig(buildAdvertisingConfig(item))
            }
            player.setup(config.build())
        } else {
            player.stop()
        }
    }

    fun buildImaDaiSettings(): ImaDaiSettings? {
        // Needs only a non-null key, unlike hasAdTagUrl, so a blank key still yields settings
        // here.
        return viewModel.playerParams.value?.daiAssetKey?.let { assetKey ->
            ImaDaiSettings(assetKey, ImaDaiSettings.StreamType.HLS, null)
        }
    }

    companion object {
        /**
         * Sends a video through the same observer as the view model, so the cast check still runs
         * first.
         */
        @JvmStatic fun onVideoChanged(fragment: JWVideoPlayerFragment, video: Video) = fragment.liveVideoObserver.onChanged(video)
        fun create(): JWVideoPlayerFragment = JWVideoPlayerFragment()
    }

    // Adds the video's ad status and id to the custom ad parameters.
    fun buildAdvertisingConfigParams(item: Video): VideoPlayerParams? {
        val adsParameters = viewModel.playerParams.value?.adsParameters
        // Writes into the HashMap held by the current params, not into a copy, and the returned
        // copy shares that same adsParameters object. A missing "economics" property gives
        // "AD_SUPPORTED", and a missing "id" gives an empty string.
        adsParameters?.customParams?.put(
            "video_ad_status",
            item.properties["economics"]?.toString() ?: "AD_SUPPORTED"
        )
        adsParameters?.customParams?.put("ttid", item.properties["id"]?.toString() ?: "")
        val base = viewModel.playerParams.value
        return base?.copy(
            adsParameters = adsParameters,
        )
    }

    private fun checkAdVisibility() {
        if (player.isPlaying()) binding?.playButton?.visibility = View.GONE
    }

    private fun applyCustomParams(customParams: HashMap<String, String>?) {
        customParams?.let { params ->
            (context?.applicationContext as? ProfileLabels)?.displayName
                ?.takeIf { it.isNotBlank() }?.let { displayName ->
                    adView?.let { old ->
                        binding?.jwPlayerView?.removeView(old)
                        old.destroy()
                    }
                    createAdView(displayName, params)
                    adRequest = buildAdRequest(params)
                    binding?.jwPlayerView?.addView(adView)
                }
        }
    }

    private fun buildAdRequest(params: HashMap<String, String>): AdManagerAdRequest {
        val builder = AdManagerAdRequest.Builder()
        builder.addCustomTargeting("pos", "pauseads")
        builder.addCustomTargeting("show", "live")
        builder.setPublisherProvidedId(viewModel.referenceId3)
        // Empty values are skipped. For example, {"studio": "", "x": "y"} adds only x=y after the
        // fixed pos and show targeting.
        params.filterValues { it.length > 0 }.forEach {
            builder.addCustomTargeting(it.key, it.value)
        }
        return builder.build()
    }

    private fun restartAdIfPlaying() {
        // Only streams with a DAI asset key are paused and played again when an ad break ends.
        if (hasAdTagUrl()) {
            player.pause()
            player.play()

        }
    }

    private fun onAdError2(event: AdErrorEvent?) {
        val tag = event?.tag
        val message = event?.message
        // The ad error is wrapped as a DefaultTaggedException and then passed through reportError,
        // which converts it with toTaggedException before it reaches the host.
        reportError(
            PlayerException.TaggedPlayerException.DefaultTaggedException(
                PlayerType.JWPLAYER,
                message,
                tag = tag
            ), tag, message
        )
    }
}
