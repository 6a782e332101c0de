/*
 * Holds the shared logic of the video details screens. It adds the player fragment as a child and
 * turns the player's reports and the session's state changes into the abstract hooks. It also runs
 * a once-per-second ticker for the next-episode countdown. onViewCreated wires things in a fixed
 * order: the cast and close buttons, the queue listener, the related-content list, then the
 * observers, and onDestroyView undoes the listener and the adapter. The view model's playback
 * check gates bindVideo, and a refused video waits in refused until a later allowed check plays
 * it.
 */
package app.player5

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.compose.runtime.mutableIntStateOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config2.AppConfigProvider
import app.exclusive.DialogActionListener
import app.exclusive.LimitReachedDialogFragment
import app.multicontent.adapter.MarginItemDecoration
import app.multicontent.adapter.MultiContentAdapter
import app.navigation.StepNavigator
import app.player.error.toPlayerError
import app.player2.AdStateCallbacks
import app.theme.SlotContent
import app.ui3.getFractionValue
import app.video.PlayerControls
import app.video.VideoFragmentFactory
import com.google.android.gms.cast.framework.CastButtonFactory
import com.sydarix.googlecast.mediaroute.ColorableMediaRouteButton
import com.sydarix.qub.common.media.dto.AnalyticsDto
import com.sydarix.qub.common.media.dto.MediaItem
import com.sydarix.qub.common.media.dto.PlayerState
import com.sydarix.qub.common.media.dto.VideoDto
import com.sydarix.qub.toolbox.WebviewNavigationActions
import com.sydarix.qub.toolbox.observeScreenEvents
import com.sydarix.videoplayer.VideoPlayerType
import com.videotron.clubillico.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import moremenu.BaseContentMoreMenuFragment
import multicontent.compose.CarouselOverlayClickListener
import multicontent.compose.PageSource
import navigation.dispatch.ItemClickListener
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import playback2.MediaPlaybackController
import playback2.PlaybackSession
import playback2.PlayerStateListener
import player.PlayerSharedViewModel
import player.error.PlayerException

/**
 * Base of the video details screens. The player fragment for playerType sits in playerContainer()
 * and reports to this fragment (PlayerControls, AdStateCallbacks); the playback session's states
 * come in through PlayerStateListener. Both are turned into the hooks the subclass implements.
 * Under the player, multiContentHandler shows the pages of related content.
 */
internal abstract class VideoPlayerFragment : BaseContentMoreMenuFragment(), PlayerControls, AdStateCallbacks,
    PlayerStateListener {

    abstract val viewModel: VideoDetailsViewModel
    abstract val playerType: VideoPlayerType

    abstract fun analytics(): AnalyticsDto?
    abstract fun castButton(): ColorableMediaRouteButton?
    abstract fun playerContainer(): FrameLayout?
    abstract fun closeButton(): ImageButton?
    abstract fun loadingLayout(): LinearLayout?
    abstract fun multiContentRecyclerView(): RecyclerView?
    abstract fun createContentClickHandler(): ItemClickListener
    abstract fun multiContentType(): String?
    abstract fun refreshContent(slugChange: Boolean, disablePullToRefresh: Boolean)
    abstract fun onSeek(newSeekPosition: Long?, oldSeekPosition: Long?)
    abstract fun closePlayer(buttonType: String?)
    abstract fun onPlayerReady()
    abstract fun restorePlayer()
    abstract fun onPlaybackPositionChanged(currentPosition: Long?)
    abstract fun playNextVideo()
    abstract fun onPlayerReleased()
    abstract fun onPlayerError(exception: Exception)

    /** The player's parameters, which the player fragment reads through getPlaybackState. */
    abstract fun contentState(): LiveData<*>

    /**
     * Resolved lazily by Koin under the PLAYER_SERVICE qualifier, on first use.
     */
    private val playbackSession: PlaybackSession by inject(named("PLAYER_SERVICE"))
    /** The session's queue, which hears the player's states (its one listener) and tells them on. */
    private val playbackQueue: MediaPlaybackController by inject()
    private val fragmentFactory: VideoFragmentFactory by inject()
    private val configService: AppConfigProvider by inject()
    private val pageSource: PageSource by inject()
    val playerSharedViewModel: PlayerSharedViewModel by inject()

    /**
     * Created with the fragment, so its countdown state lives as long as the fragment rather than
     * its view.
     */
    val playerController = PlayerController()
    /**
     * The same theme source is handed to the related-content adapter.
     */
    val themeWrapper: SlotContent get() = libraryRepository
    /**
     * Set in setupMultiContent, so reading it before onViewCreated, or in a subclass with no list,
     * throws.
     */
    lateinit var multiContentHandler: MultiContentAdapter

    /** Seconds the next-episode card counts down from before the next video starts. */
    val nextVideoTiming: Int get() = configService.playlistConfig.nextVideoTiming

    /**
     * Readable from outside but written only by applyFullscreenLayout.
     */
    var isFullscreen = false
        private set
    /**
     * Read only when bindVideo creates the player fragment, so a change has no effect on a player
     * already added.
     */
    private var autoPlay = false
    /**
     * Non-null while a player fragment is added; bindVideo checks it so that a second call adds no
     * second player.
     */
    private var playerFragment: Fragment? = null
    /** The app's message for a player error, shown over the player until the player is removed. */
    private var errorView: ErrorView? = null
    /**
     * False until the first onResume, so only later resumes, when the user comes back, refresh and
     * restore.
     */
    private var returning = false
    /** The video that a refused stream check closed, played when Retry's check allows it. */
    private var refused: VideoDto? = null

    /**
     * What the screen does with the player: seeks, release, restore, the countdown to the next
     * episode and the position kept for the next start.
     */
    inner class PlayerController {
        /**
         * Starts at Int.MAX_VALUE and is put back there by onPlayerStopped, while the ticker
         * lowers it to the seconds left. Because it is Compose state, composables that read it
         * redraw when it changes.
         */
        val nextEpisodeCountdown = mutableIntStateOf(Int.MAX_VALUE)

        /** A seek the player made (it reports it): the session keeps the new position for the next start. */
        fun seekTo(newPosition: Long?, oldPosition: Long?) {
            // For example, new 30000 and old 12000 stores 30000; a null new position, or one equal
            // to the old, stores nothing.
            if (newPosition != null && newPosition != oldPosition) playbackSession.setStartPosition(newPosition)
        }

        fun releasePlayer() {
            // The session is stopped first, and then the error view and the child fragment are
            // removed.
            playbackSession.stop()
            removePlayer()
        }

        fun restore(video: VideoDto?) {
            // A null video leaves the screen as it is.
            video?.let { bindVideo(it) }
        }

        /** Tracks the video and keeps its position, so the next start resumes there. */
        fun trackCurrentVideo(video: VideoDto?, position: Long?) {
            // With no video, nothing is stored or tracked. With a null position, the video is
            // still tracked but the stored start is kept.
            video ?: return
            position?.let { playbackSession.setStartPosition(it) }
            viewModel.trackVideoEvent(video)
        }
    }

    /**
     * Both routes set isPendingRefresh before navigating. A slug with no config navigates nowhere
     * but still sets the flag.
     */
    private val overlayListener = object : CarouselOverlayClickListener {
        override fun onNavigateToDefault() {
            viewModel.isPendingRefresh = true
            findNavController().navigate(pageSource.defaultConfig())
        }

        override fun onNavigateToContent() {
            viewModel.isPendingRefresh = true
            pageSource.findConfigBySlug(viewModel.configSlug)?.let { findNavController().navigate(it) }
        }
    }

    fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
    }

    fun setScreenTitle(title: String?) {
        setToolbarTitle(title)
    }

    /** Puts the player for playerType in playerContainer(), once per screen, unless the stream check refused it. */
    fun bindVideo(video: VideoDto?) {
        video ?: return
        // Analytics go to the shared view model on every call, even when no new player is added.
        analytics()?.let { playerSharedViewModel.trackAnalyticsDto(it) }
        // A player is added only when none is added yet, the subclass has a container and the
        // check has not refused. A null check value, meaning no answer yet, counts as allowed.
        if (playerFragment == null && playerContainer() != null && viewModel.playbackBlockedLiveData.value != false) {
            val fragment = fragmentFactory.createPlayerFragment(playerType, autoPlay)
            childFragmentManager.beginTransaction().replace(R.id.videoFragmentContainer, fragment).commit()
            playerFragment = fragment
        }
    }

    /** Shows the player once its parameters are known. */
    fun showContent(params: Any?) {
        // The video comes from the view model's page state, not from params; a page state that is
        // not a VideoDto gives null, and bindVideo returns.
        if (params != null) bindVideo(viewModel.pageStateLiveData.value as? VideoDto)
    }

    fun removePlayer() {
        // The error view comes off the container first, so a new player starts without an old
        // message over it. commitAllowingStateLoss lets the removal run even after the state has
        // been saved.
        errorView?.let { playerContainer()?.removeView(it) }
        errorView = null
        playerFragment?.let { childFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss() }
        playerFragment = null
    }

    /** Loads the related content of the video whose slug the arguments now hold. */
    fun openVideoBySlug() {
        // The current player is removed before the new slug's content is asked for; a missing slug
        // argument is sent as an empty string.
        removePlayer()
        viewModel.openVideoBySlug(arguments?.getString("slug").orEmpty(), false, viewModel.isSecondaryFeatureEnabled)
    }

    open fun applyFullscreenLayout(isFullscreen: Boolean) {
        // For example, going from false to true stores true and calls onFullscreenChanged, while a
        // repeated call with true changes nothing.
        val changed = this.isFullscreen != isFullscreen
        this.isFullscreen = isFullscreen
        // Passes whether the session is playing now, so playback resumes after the layout change
        // only if it was playing.
        if (changed) onFullscreenChanged(playbackSession.isPlaying())
    }

    open fun onFullscreenChanged(shouldResumePlayback: Boolean) {
        if (shouldResumePlayback) playbackSession.play()
    }

    open fun onPlayerStopped() {
        // The countdown is cleared, so a stopped player shows none.
        playerController.nextEpisodeCountdown.intValue = Int.MAX_VALUE
    }

    open fun setupObservers() {
        // A video that can't be loaded (its entity missing, the network down) is told as the other screens tell theirs.
        observeScreenEvents(this, viewModel)
        // A null loading layout ignores the flag.
        viewModel.progressVisibility.observe(viewLifecycleOwner) { visible ->
            loadingLayout()?.visibility = if (visible) View.VISIBLE else View.GONE
        }
        // A refused stream check (the account's other devices already play) closes the player and tells the user;
        // the video refused plays once the check made again from the dialog's Retry allows it.
        viewModel.playbackBlockedLiveData.observe(viewLifecycleOwner) { allowed ->
            if (!allowed) showLimitReached() else refused?.let { refused = null; bindVideo(it) }
        }
        // While the screen shows, the countdown follows the time left in the video; at zero the
        // next video that it announces starts.
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels the loop when the view drops below RESUMED and starts it
            // again on the next resume, so nothing ticks while the screen is paused.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                while (true) {
                    val duration = playbackSession.duration
                    val position = playbackSession.currentPlaybackPosition
                    // While paused, or before the duration and position are known, nothing is
                    // written, and the countdown keeps its last value.
                    if (duration != null && position != null && playbackSession.isPlaying()) {
                        // Integer division drops the fraction: a duration of 600000 ms and a
                        // position of 590500 ms give 9 seconds.
                        val secondsLeft = ((duration - position) / 1000).toInt()
                        playerController.nextEpisodeCountdown.intValue = secondsLeft
                        onPlaybackPositionChanged(position)
                        // Under one second left gives 0, which starts the next video from here.
                        // The COMPLETED state and onComplete start it as well.
                        if (secondsLeft <= 0) playNextVideo()
                    }
                    // The wait starts after the tick's work is done, so ticks are about one second
                    // apart.
                    delay(1000)
                }
            }
        }
    }

    private fun showLimitReached() {
        // The current page's video is kept if the page state is a VideoDto, and otherwise the one
        // refused earlier, so the retry always has a video to check.
        refused = viewModel.pageStateLiveData.value as? VideoDto ?: refused
        // The player is closed before the dialog is shown.
        closePlayer(null)
        val helpUrl = configService.appConfig.helpCenterUrl
        LimitReachedDialogFragment.create(helpUrl, object : DialogActionListener {
            // Unlock runs the check again for the refused video, and an allowed result reaches the
            // observer in setupObservers, which plays it.
            override fun onUnlockClick() = viewModel.checkConcurrentPlayback(refused)
            override fun onHelpClick() = findNavController().navigate(WebviewNavigationActions.create(helpUrl, getString(R.string.help)))
            // The other actions do nothing here.
            override fun onCloseClick() = Unit
            override fun onUserStatusClick() = Unit
            override fun onBackClick() = Unit
        }).show(childFragmentManager, "LimitReachedDialogFragment")
    }

    private fun setupMultiContent() {
        // Subclasses with no list skip everything below, so multiContentHandler stays unset.
        val recyclerView = multiContentRecyclerView() ?: return
        // The margin values are passed as lambdas, so the list width and the fractions are read
        // when margins are computed, after measuring, rather than now.
        multiContentHandler = MultiContentAdapter(
            context,
            viewModel.loadStateHandler,
            onCarouselOverlayClickListener = overlayListener,
            lifecycleOwner = viewLifecycleOwner,
            fragmentManager = parentFragmentManager,
            moreMenuItemClickListener = selectionListener,
            onMultiContentClickListener = StepNavigator(activity, playerSharedViewModel, findNavController()),
            onReferenceItemCreated = viewModel::onReferenceResolutionNeeded,
            onCompleteInfoFetchNeeded = viewModel::onCompleteInfoFetchNeeded,
            onShareClickListener = viewModel::shareContent,
            itemDecoration = MarginItemDecoration(
                { recyclerView.measuredWidth },
                { resources.getFractionValue(R.fraction.multiContentOneItemMarginPercent) },
                { resources.getFractionValue(R.fraction.multiContentComboMarginPercent) }
            ),
            clock = viewModel.clock,
            resolutionDelay = viewModel.startTime,
            advertisementPositionResolver = viewModel.advertisementPositionResolver,
            themeProvider = libraryRepository
        )
        multiContentHandler.navigator = createContentClickHandler()
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = multiContentHandler
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs only when the subclass has a cast button, which is then bound to the cast
        // framework's route picker.
        castButton()?.let { CastButtonFactory.setUpMediaRouteButton(requireContext(), it) }
        closeButton()?.setOnClickListener {
            // Closes with the "close" button type first, then leaves the screen.
            closePlayer("close")
            findNavController().popBackStack()
        }
        // Added here and removed in onDestroyView, so state changes arrive only while the view
        // exists.
        playbackQueue.addStateListener(this)
        setupMultiContent()
        setupObservers()
    }

    override fun onResume() {
        super.onResume()
        // The first resume comes right after onViewCreated and does nothing. Each later resume
        // reloads the content with pull-to-refresh off and restores the player.
        if (returning) {
            refreshContent(false, true)
            restorePlayer()
        }
        returning = true
    }

    override fun onDestroyView() {
        playbackQueue.removeStateListener(this)
        // The adapter is taken off the list so that the list no longer holds it.
        multiContentRecyclerView()?.adapter = null
        // Clearing the reference lets bindVideo add a player again once the view is created anew.
        playerFragment = null
        errorView = null
        super.onDestroyView()
    }

    override fun onPlayerStateChanged(state: PlayerState, mediaItem: MediaItem?) {
        // PLAYING, STOPPED, RELEASED and COMPLETED each map to a hook, and every other state is
        // ignored.
        when (state) {
            PlayerState.PLAYING -> onPlayerReady()
            PlayerState.STOPPED -> onPlayerStopped()
            PlayerState.RELEASED -> onPlayerReleased()
            PlayerState.COMPLETED -> playNextVideo()
            else -> Unit
        }
    }

    // PlayerControls: what the player fragment reports.

    override fun onPlay() = onPlayerReady()

    override fun onError(error: PlayerException) {
        // The errors that the app tells the user of (shouldDisplayDialog: e.g. a video the catalogue lacks) show its message.
        val shown = error.toPlayerError()
        // Only one error view is shown at a time; a second error while one is showing changes
        // nothing on screen but still reaches onPlayerError.
        if (shown.shouldDisplayDialog && errorView == null) {
            errorView = ErrorView(requireContext(), null).also { it.setError(shown); playerContainer()?.addView(it) }
        }
        onPlayerError(error)
    }

    /**
     * On a pause, the hook gets the session's current position.
     */
    override fun onPause2() = onPlaybackPositionChanged(playbackSession.currentPlaybackPosition)

    override fun onComplete() = playNextVideo()

    override fun onRelease() = onPlayerReleased()

    override fun setMuted(isMuted: Boolean) = playbackSession.setMuted(isMuted)

    override fun onSeekStart() = onPlaybackPositionChanged(playbackSession.currentPlaybackPosition)

    override fun getPlaybackState(): LiveData<*> = contentState()

    /**
     * Flips the current mode, so applyFullscreenLayout always sees a change and calls
     * onFullscreenChanged.
     */
    override fun onFullscreenToggle() = applyFullscreenLayout(!isFullscreen)

    // AdStateCallbacks: seeks in the player.

    override fun onSeekStarted(currentPosition: Long?) = onPlaybackPositionChanged(currentPosition)

    /**
     * Only the change goes to onSeek, while start and finish report the position instead.
     */
    override fun onSeekChanged(newSeekPosition: Long?, oldSeekPosition: Long?) = onSeek(newSeekPosition, oldSeekPosition)

    override fun onSeekFinished() = onPlaybackPositionChanged(playbackSession.currentPlaybackPosition)
}
