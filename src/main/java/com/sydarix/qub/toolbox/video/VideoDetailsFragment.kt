/*
 * Shows a video-on-demand details screen around an embedded player. onCreateView binds the layout
 * by hand, and onViewCreated asks the view model to load the video named by the navigation
 * arguments. It then hosts two Compose areas: the next-video prompt and the details header.
 * setupObservers connects page state, playback data and the related-content flow to binding,
 * showing content and paging. Moving to the next video rewrites the fragment arguments, reloads
 * through the view model and reopens by slug, and pendingVideoReload decides which video
 * restorePlayer hands to the player. The binding field lives only from onCreateView to
 * onDestroyView, so every view getter returns null outside that window.
 */
package com.sydarix.qub.toolbox.video

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import views.ViewFinder
import navigation.dispatch.ContentClickHandler
import com.sydarix.googlecast.mediaroute.ColorableMediaRouteButton
import com.sydarix.qub.common.analytics.AnalyticsConstants.TrackingSourceType
import com.sydarix.qub.common.media.dto.AnalyticsDto
import com.sydarix.qub.common.media.dto.AspectRatioIdentifier
import com.sydarix.qub.common.media.dto.VideoDto
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.toolbox.multicontent.carousel.MultiContentTypeEnum
import com.sydarix.qub.toolbox.observeOnViewLifecycle
import com.sydarix.videoplayer.VideoPlayerType
import com.videotron.clubillico.R
import databinding.LayoutVideoDetailsActionBarBinding
import databinding.ProfileDetailConfigDto
import app.ui.binding.RecyclerLoadingBinding
import app.player5.VideoDetailsViewModel
import app.player5.VideoPlayerFragment
import description.DescriptionDialogFragment
import app.content.model.getRatioImageUrl
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import androidx.paging.PagingData
import playback2.PlaybackSession
import playback2.PlayerStateListener
import tracking.PlayerEventTracker
import app.ui3.getFractionValue
import app.ui3.setMatchParentWidth
import app.ui3.setVerticalMargins
import nextvideo.NextVideo
import nextvideo.NextVideoState
import nextvideo.VideoDetailsHeader

/**
 * Fragment displaying a video's details, its player, the next episode and related content.
 */
internal open class VideoDetailsFragment : VideoPlayerFragment(), PlayerStateListener {

    // Set when the next video is requested, so the player restores the view model's current content
    private var pendingVideoReload: Boolean = false
    /**
     * Holds the main content layout once onViewCreated runs; refreshViewMargins works on this view
     * and does nothing while it is null.
     */
    private var detailsContentView: View? = null
    /**
     * Non-null only between onCreateView and onDestroyView; every getter below reads through it
     * with safe calls.
     */
    private var binding: ProfileDetailConfigDto? = null
    /**
     * Resolved from Koin under the PLAYER_SERVICE qualifier; this class only reads its current
     * playback position when the view is destroyed.
     */
    val playerService: PlaybackSession by inject(named("PLAYER_SERVICE"))
    /**
     * Starts true and becomes false once observeVideoSelection takes the exclusive-content dialog
     * path; nothing in this class sets it back, and closePlayer releases the player only while it
     * is true.
     */
    private var canPlayContent: Boolean = true
    /**
     * Returned by multiContentType to select the related-content source for this screen.
     */
    private val contentRepositoryQualifier: String = MultiContentTypeEnum.VIDEO_DETAILS.value
    override val viewModel: VideoDetailsViewModel by viewModel()
    override val playerType: VideoPlayerType = VideoPlayerType.VOD
    open val isPlayerEnabled: Boolean = true

    /**
     * A single listener shared by the details header and the companion's onDescriptionButtonClick,
     * so both open the same dialog.
     */
    private val descriptionClickListener = View.OnClickListener { view -> showDescriptionDialog(view) }

    /**
     * Ignores the emitted value; every page-state change just asks the view model to track its
     * current video.
     */
    private val videoObserver = Observer<ContentDto?> {
        viewModel.trackCurrentVideo()
    }

    // ------------------- Arguments -------------------
    open val containerSlug: String
        get() = arguments?.let { VideoDetailsFragmentArgs.fromBundle(it).containerSlug } ?: ""

    /**
     * Like containerSlug and slug, each read parses the arguments bundle again, so values written
     * by loadVideoDetails are seen on the next read; missing arguments give an empty string.
     */
    open val referenceId: String
        get() = arguments?.let { VideoDetailsFragmentArgs.fromBundle(it).referenceId } ?: ""

    open val slug: String
        get() = arguments?.let { VideoDetailsFragmentArgs.fromBundle(it).slug } ?: ""

    /**
     * Null when there are no arguments; loadVideoDetails then falls back to AnalyticsDto("").
     */
    override fun analytics(): AnalyticsDto? = arguments?.let { VideoDetailsFragmentArgs.fromBundle(it).analyticsDto }

    // ------------------- View getters -------------------
    override fun castButton(): ColorableMediaRouteButton? = binding?.videoDetailsActionBarLayout?.videoDetailsCastButton

    /**
     * These getters hand views to the player base class; each returns null once binding is
     * cleared.
     */
    override fun playerContainer(): FrameLayout? = binding?.videoFragmentContainer

    override fun closeButton(): ImageButton? = binding?.videoDetailsActionBarLayout?.videoDetailsCloseButton

    /**
     * The loading layout is the progress bar inside the related-content include, not a separate
     * view.
     */
    override fun loadingLayout(): LinearLayout? = binding?.videoDetailsMultiContent?.progressBarLayout?.root

    override fun multiContentRecyclerView(): RecyclerView? = binding?.videoDetailsMultiContent?.recyclerView

    /**
     * Points at the next-episode compose view; onViewCreated puts the next-video prompt here,
     * while the details header uses videoDetailsHeaderComposeView directly.
     */
    open val headerComposeView: ComposeView? get() = binding?.videoDetailsNextEpisodeComposeView

    /**
     * Built with this fragment's navigation controller and the shared player view model, tagging
     * clicks with the content source type.
     */
    override fun createContentClickHandler() = ContentClickHandler(
        context = context,
        navController = findNavController(),
        playerSharedViewModel = playerSharedViewModel,
        trackingSourceType = TrackingSourceType.SOURCE_TYPE_CONTENT
    )

    override fun multiContentType(): String? = contentRepositoryQualifier

    override fun refreshContent(
        slugChange: Boolean,
        disablePullToRefresh: Boolean
    ) {
        // Both flags are passed straight to the view model, which decides how playback state is
        // refreshed.
        viewModel.refreshPlaybackState(slugChange, disablePullToRefresh)
    }

    override fun onSeek(
        newSeekPosition: Long?,
        oldSeekPosition: Long?
    ) {
        playerController.seekTo(newSeekPosition, oldSeekPosition)
    }

    /**
     * The player view is removed and the close is tracked before the controller may be released;
     * release is skipped when exclusive content blocked playback.
     */
    override fun closePlayer(buttonType: String?) {
        removePlayer()
        PlayerEventTracker.trackClose(playerController, buttonType)
        if (canPlayContent) {
            playerController.releasePlayer()
        }
    }
    //--------------------------------------

    override fun onPlayerReady() = Unit
    override fun restorePlayer() {
        // consumeVideoDto picks the video and resets pendingVideoReload, so the flag affects only
        // this one restore.
        playerController.restore(consumeVideoDto())
    }
    override fun onPlaybackPositionChanged(currentPosition: Long?) = Unit
    /**
     * Plays whatever the next-video LiveData currently holds, through the same path as the
     * prompt's play button.
     */
    override fun playNextVideo() = loadCurrentVideo()
    override fun onPlayerReleased() {
        viewModel.clearCurrentContent()
    }

    override fun onPlayerError(exception: Exception) {
        // The exception itself is not inspected; every player error leads to a concurrent-playback
        // check.
        viewModel.checkConcurrentPlayback()
    }

    override fun onPlayerStopped() {
        // The refresh timer is cancelled before the base class handles the stop.
        viewModel.cancelRefreshTimer()
        super.onPlayerStopped()
    }

    // -------------------------------------------------------

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching; the container only supplies layout parameters.
        val root = inflater.inflate(R.layout.fragment_video_details, container, false)
        // Binds every required view, failing with the id of the first one that is missing
        var missingId = R.id.videoDetailsActionBarLayout
        // The action bar's children are searched inside the action bar view, while later lookups
        // search the root.
        val actionBarView = ViewFinder.findChildViewById(R.id.videoDetailsActionBarLayout, root)
        if (actionBarView != null) {
            // Each step sets missingActionBarId before its lookup, so the exception names the
            // lookup that failed; for example, a missing close button leaves it at
            // videoDetailsCloseButton.
            var missingActionBarId = R.id.actionBarBottomBorder
            var actionBarBinding: LayoutVideoDetailsActionBarBinding? = null
            val bottomBorder = ViewFinder.findChildViewById(R.id.actionBarBottomBorder, actionBarView)
            if (bottomBorder != null) {
                missingActionBarId = R.id.videoDetailsCastButton
                val castButton = ViewFinder.findChildViewById(R.id.videoDetailsCastButton, actionBarView) as ColorableMediaRouteButton?
                if (castButton != null) {
                    missingActionBarId = R.id.videoDetailsCloseButton
                    val closeButton = ViewFinder.findChildViewById(R.id.videoDetailsCloseButton, actionBarView) as ImageButton?
                    if (closeButton != null) {
                        missingActionBarId = R.id.videoDetailsMenuImageButton
                        val menuButton = ViewFinder.findChildViewById(R.id.videoDetailsMenuImageButton, actionBarView) as ImageButton?
                        if (menuButton != null) {
                            actionBarBinding = LayoutVideoDetailsActionBarBinding(
                                actionBarView as ConstraintLayout,
                                bottomBorder,
                                castButton,
                                closeButton,
                                menuButton
                            )
                        }
                    }
                }
            }
            // Any failed action bar lookup stops here, before the root-level views are searched.
            if (actionBarBinding == null) {
                throw NullPointerException(
                    "Missing required view with ID: " + actionBarView.resources.getResourceName(missingActionBarId)
                )
            }
            missingId = R.id.videoDetailsContentMain
            val contentMain = ViewFinder.findChildViewById(R.id.videoDetailsContentMain, root) as ConstraintLayout?
            if (contentMain != null) {
                missingId = R.id.videoDetailsHeaderComposeView
                val headerView = ViewFinder.findChildViewById(R.id.videoDetailsHeaderComposeView, root) as ComposeView?
                if (headerView != null) {
                    missingId = R.id.videoDetailsMultiContent
                    val multiContentView = ViewFinder.findChildViewById(R.id.videoDetailsMultiContent, root)
                    if (multiContentView != null) {
                        // The related-content include is bound right after it is found, before the
                        // next-episode view is checked.
                        val multiContentBinding = RecyclerLoadingBinding.bind(multiContentView)
                        missingId = R.id.videoDetailsNextEpisodeComposeView
                        val nextEpisodeView = ViewFinder.findChildViewById(R.id.videoDetailsNextEpisodeComposeView, root) as ComposeView?
                        if (nextEpisodeView != null) {
                            missingId = R.id.videoDetailsScrollView
                            val scrollView = ViewFinder.findChildViewById(R.id.videoDetailsScrollView, root) as ScrollView?
                            if (scrollView != null) {
                                missingId = R.id.videoFragmentContainer
                                val fragmentContainer = ViewFinder.findChildViewById(R.id.videoFragmentContainer, root) as FrameLayout?
                                if (fragmentContainer != null) {
                                    // The root is cast to LinearLayout; reaching this point is the
                                    // only way the method returns normally.
                                    binding = ProfileDetailConfigDto(
                                        root as LinearLayout,
                                        actionBarBinding,
                                        contentMain,
                                        headerView,
                                        multiContentBinding,
                                        nextEpisodeView,
                                        scrollView,
                                        fragmentContainer
                                    )
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any root-level lookup fails; if the action bar itself is missing, missingId
        // still holds videoDetailsActionBarLayout.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Must be set before refreshViewMargins, which only adjusts this view.
        detailsContentView = binding?.videoDetailsContentMain
        bindActionBarListeners()
        refreshViewMargins()

        // Uses the argument getters, so a bundle without arguments loads with empty strings.
        viewModel.loadVideo(slug, containerSlug, referenceId)

        headerComposeView?.setContent {
            themeWrapper.Content {
                // Remembered across recompositions so a dismissal holds until a new next video
                // arrives.
                val isDismissed = remember { mutableStateOf(false) }
                val isExclusive = viewModel.exclusiveContent.observeAsState(false)
                val countdown = playerController.nextEpisodeCountdown
                val nextVideo = remember {
                    // Runs for each emitted next video: it clears the dismissal and resets the
                    // countdown to Int.MAX_VALUE so the prompt shows again, and a missing image or
                    // title becomes an empty string.
                    viewModel.getNextVideoLiveData().map { dto ->
                        isDismissed.value = false
                        countdown.intValue = Int.MAX_VALUE
                        NextVideoState(
                            dto?.images?.getRatioImageUrl(AspectRatioIdentifier.AR16x9) ?: "",
                            dto?.title ?: ""
                        )
                    }
                }.observeAsState()

                // onPlayClick sets pendingVideoReload before loading, so the next restorePlayer
                // uses the view model's current content instead of the page state.
                NextVideo(
                    nextVideo,
                    countdown,
                    nextVideoTiming,
                    isExclusive,
                    isDismissed,
                    isPlayerEnabled,
                    onPlayClick = {
                        isDismissed.value = true
                        pendingVideoReload = true
                        loadCurrentVideo()
                    },
                    onCloseClick = { isDismissed.value = true }
                )
            }
        }

        binding?.videoDetailsHeaderComposeView?.setContent {
            themeWrapper.Content {
                // Collected with the view lifecycle; nothing is drawn while the state is null.
                val headerState by viewModel.getDetailsUiStateFlow().collectAsStateWithLifecycle()
                headerState?.let { VideoDetailsHeader(it, descriptionClickListener) }
            }
        }
    }

    override fun setupObservers() {
        // Base observers are registered first, then the four observers of this class.
        super.setupObservers()
        observeVideoSelection()
        observeContentState()
        observeVideoChanges()
        observeVideoMultiContent()
    }

    private fun consumeVideoDto(): VideoDto? {
        // A one-shot choice: after a next-video play request it returns the view model's current
        // content, otherwise the page state if it is a VideoDto, else null.
        val dto = if (pendingVideoReload) {
            viewModel.currentContent
        } else {
            viewModel.pageStateLiveData.value as? VideoDto
        }
        // Cleared on both paths, so only the first call after a play request uses current content.
        pendingVideoReload = false
        return dto
    }

    private fun checkLandscapeOrientation() {
        // Only landscape counts as fullscreen; any other orientation, or a detached activity,
        // gives false.
        applyFullscreenLayout(
            activity?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE
        )
    }

    override fun applyFullscreenLayout(isFullscreen: Boolean) {
        // Holds true when not fullscreen and is passed as isVisible, so the controls show outside
        // fullscreen and hide inside it.
        val shouldHideControls = !isFullscreen
        setControlsVisible(shouldHideControls)
        super.applyFullscreenLayout(isFullscreen)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setControlsVisible(isVisible: Boolean) {
        binding?.apply {
            // Only these three views and the scroll touch handling change; the next-episode view
            // and player container keep their visibility.
            videoDetailsActionBarLayout.root.visibility = if (isVisible) View.VISIBLE else View.GONE
            videoDetailsHeaderComposeView.visibility = if (isVisible) View.VISIBLE else View.GONE
            videoDetailsMultiContent.root.visibility = if (isVisible) View.VISIBLE else View.GONE

            // Scrolling is blocked while the controls are hidden
            videoDetailsScrollView.setOnTouchListener { _, _ -> !isVisible }
        }
    }

    /**
     * LiveData ignores a second registration of the same observer with the same owner, so repeated
     * calls do not add duplicate tracking.
     */
    private fun observeVideoChanges() {
        // This observer is tied to the fragment's lifecycle, not the view's, so the tracking
        // keeps firing while the view is destroyed. It is a single shared instance.
        viewModel.pageStateLiveData.observe(this, videoObserver)
    }

    private fun observeVideoSelection() {
        // Values that are not a VideoDto become null before the exclusive-content check.
        viewModel.pageStateLiveData.observe(viewLifecycleOwner) { content ->
            val video = content as? VideoDto
            if (!viewModel.canShowExclusiveContentDialog(video)) {
                setScreenTitle(video?.title)
                bindVideo(video)
            } else {
                viewModel.showExclusiveContentDialog()
                viewModel.showExclusiveContentPopupDialogIfNecessary(video)
                // Playback is marked blocked, so closePlayer will not release the player after
                // this point.
                canPlayContent = false
            }
        }
    }

    private fun observeVideoMultiContent() {
        // repeatOnLifecycle stops collection when the fragment leaves STARTED and restarts it on
        // return; each list is wrapped in static PagingData and submitted.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getMultiContentFlow().collect { contents ->
                    multiContentHandler.submitData(lifecycle, PagingData.from(contents))
                }
            }
        }
    }

    private fun observeContentState() {
        // The check uses the latest page state at the time each playback state arrives, not the
        // state that was current when observation began.
        observeOnViewLifecycle(viewModel.getPlaybackDataLiveData()) { state ->
            if (!viewModel.canShowExclusiveContentDialog(viewModel.pageStateLiveData.value)) {
                showContent(state)
            }
        }
    }

    private fun showDescriptionDialog(view: View) {
        val videoDto = viewModel.pageStateLiveData.value as? VideoDto
        // A missing title or description becomes an empty string, while director, cast and image
        // URL may stay null.
        val title = videoDto?.title.orEmpty()
        val imageUrl = videoDto?.images.getRatioImageUrl(AspectRatioIdentifier.AR16x9)
        val description = videoDto?.description.orEmpty()
        val director = videoDto?.videoParentDto?.castDetailsDto?.director
        val castMembers = videoDto?.videoParentDto?.castDetailsDto?.castMembers

        DescriptionDialogFragment.newInstance(
            title,
            description,
            director,
            castMembers,
            imageUrl
        ).show(parentFragmentManager, "DescriptionDialogFragment")
    }

    /**
     * The default is read at call time; with no configuration available the method returns without
     * changes.
     */
    private fun refreshViewMargins(configuration: Configuration? = activity?.resources?.configuration) {
        val config = configuration ?: return
        detailsContentView?.let { contentView ->
            val screenWidthDp = config.screenWidthDp
            val marginRatio =
                requireContext().resources.getFractionValue(R.fraction.VideoDetailMarginPercent)
            // For example, a screenWidthDp of 400 and a fraction of 0.05 give 20.
            val marginPx = (screenWidthDp * marginRatio).toInt()
            // In fullscreen the view takes the parent's full width and the computed margin is not
            // applied.
            if (isFullscreen) {
                contentView.setMatchParentWidth()
            } else {
                contentView.setVerticalMargins(marginPx)
            }
        }
    }

    override fun onFullscreenChanged(shouldResumePlayback: Boolean) {
        super.onFullscreenChanged(shouldResumePlayback)
        // Margins are recomputed after the base handling, reading isFullscreen at that point.
        refreshViewMargins()
    }

    private fun savePlaybackPosition() {
        // Pairs the current page-state video with the service's position; a page state that is not
        // a VideoDto is passed as null.
        playerController.trackCurrentVideo(viewModel.pageStateLiveData.value as? VideoDto, playerService.currentPlaybackPosition)
    }

    override fun onDestroyView() {
        // savePlaybackPosition does not use binding, so clearing it first does not affect the
        // saved position.
        binding = null
        savePlaybackPosition()
        super.onDestroyView()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reads the orientation from the activity's configuration, not from newConfig.
        checkLandscapeOrientation()
    }

    /**
     * The same LiveData that observeContentState watches.
     */
    override fun contentState() = viewModel.getPlaybackDataLiveData()

    open fun bindActionBarListeners() {
        binding?.videoDetailsActionBarLayout?.apply {
            // The menu stays hidden while the more-menu feature is off.
            videoDetailsMenuImageButton.visibility =
                if (viewModel.isPrimaryFeatureEnabled) View.VISIBLE else View.GONE

            // The menu is built from the page state at click time.
            videoDetailsMenuImageButton.setOnClickListener { showVideoMenu() }
        }
    }

    private fun showVideoMenu() {
        val video = viewModel.pageStateLiveData.value
        // Does nothing while the page state is null.
        video?.let { dto ->
            showMoreMenu(buildContentMoreMenu(dto))
        }
    }

    open fun loadVideoDetails(videoDto: VideoDto) {
        // Arguments are overwritten in place so the getters return the new video's values;
        // existing analytics are kept, or an empty AnalyticsDto is used.
        arguments?.putAll(
            VideoDetailsFragmentArgs(
                slug = videoDto.slug,
                containerSlug = videoDto.containerSlug,
                videoTitle = videoDto.title,
                analyticsDto = analytics() ?: AnalyticsDto(""),
                referenceId = videoDto.referenceId,
            ).toBundle())
        viewModel.loadVideo(videoDto.slug, videoDto.containerSlug, videoDto.referenceId)
        // Loading in the view model comes before reopening by slug; without arguments only the
        // bundle update is skipped.
        openVideoBySlug()
    }

    fun loadCurrentVideo() {
        // Autoplay is switched on even when no next VideoDto exists and nothing is loaded.
        setAutoPlay(true)
        val video = viewModel.getNextVideoLiveData().value as? VideoDto
        if (video != null) {
            loadVideoDetails(video)
        }
    }

    companion object {
        /**
         * Static entry points that take the fragment explicitly, so outside callers can reach its
         * private members.
         */
        @JvmStatic fun onMenuButtonClick(fragment: VideoDetailsFragment, view: View) = fragment.showVideoMenu()
        @JvmStatic fun onDescriptionButtonClick(fragment: VideoDetailsFragment, view: View) = fragment.descriptionClickListener.onClick(view)
        @JvmStatic fun onContentItemClick(fragment: VideoDetailsFragment, state: app.video.VideoPlayerParams?) {
            // Applies the same exclusive-content check as observeContentState before showing
            // content.
            if (!fragment.viewModel.canShowExclusiveContentDialog(fragment.viewModel.pageStateLiveData.value)) fragment.showContent(state)
        }
        /**
         * Runs the shared tracking observer directly, without any LiveData emission.
         */
        @JvmStatic fun onVideoObserved(fragment: VideoDetailsFragment, video: VideoDto?) = fragment.videoObserver.onChanged(video)
    }
}
