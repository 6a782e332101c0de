/*
 * Shows the fullscreen player screen on top of a shared player view model. In onCreate it passes
 * the navigation arguments to the player: the source, and optionally a track to start.
 * onCreateView inflates the layout, fails fast on any missing child view, and wraps the found
 * views in the binding. onViewCreated attaches each button to a player call and subscribes to the
 * player's LiveData streams, so track info, artwork, progress, repeat, shuffle and enabled states
 * redraw the views. The binding exists only between view creation and destruction, and every
 * access uses a safe call. Live mode switches to play/stop controls and shows player messages.
 */
package com.sydarix.qub.toolbox.music.player

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import app.cast3.CastSessionListener
import com.sydarix.googlecast.mediaroute.ColorableMediaRouteButton
import com.sydarix.qub.common.media.dto.TypologyEnum
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.toolbox.QueueNavDirections
import com.sydarix.qub.toolbox.observeScreenEvents
import com.sydarix.qub.toolbox.download.DownloadButtonLayout
import com.sydarix.qub.toolbox.library.AddToLibraryButtonLayout
import com.sydarix.qub.toolbox.loadImageWithPlaceholder
import com.sydarix.qub.toolbox.trackPlaceholderRes
import com.videotron.clubillico.R
import databinding.FullscreenPlayerFragmentBinding
import databinding.LiveButtonBinding
import toolbox.download.DownloadButtonConfiguration
import app.library2.LibraryButtonConfiguration
import message.PlayerMessageDialog
import moremenu.BaseContentMoreMenuFragment
import org.koin.android.ext.android.inject
import player.PlayerSharedViewModel
import app.player.args.FullscreenPlayerFragmentArgs
import connection2.GuestRestrictionDisplayer
import app.eldaria.EldaRiaBottomSheetFragment
import app.eldaria.EldaRiaItemClickListener
import com.sydarix.qub.media.speaker.SpeakerItem
import com.sydarix.qub.common.media.player.SpeakerType
import auth.AuthService
import app.ui3.setMarginsPx
import app.ui3.withWidthParam

/**
 * Fullscreen player screen; it inherits the more-menu helpers used by updateInfoButton.
 */
class FullscreenPlayerFragment : BaseContentMoreMenuFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; every read goes through a safe call,
     * so a click or observer callback that arrives without a view does nothing.
     */
    private var binding: FullscreenPlayerFragmentBinding? = null
    /**
     * Navigation arguments; liveMode, shufflePlayStatus, shouldAutoPlay and trackUUID are the
     * values read here.
     */
    private val args: FullscreenPlayerFragmentArgs by navArgs()
    /**
     * Resolved from Koin on first use; all observers read its state and every click handler writes
     * to it.
     */
    private val playerManager: PlayerSharedViewModel by inject()
    /**
     * Used only by showCastRestriction, which both the speaker sheet and the media route button
     * reach.
     */
    private val restrictionDialog: GuestRestrictionDisplayer by inject()
    /**
     * Consulted only for token expiry when a cast speaker is picked.
     */
    private val authService: AuthService by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The source is set before any auto play starts. Running in onCreate means this happens
        // once per fragment instance, not again when only the view is rebuilt.
        applyPlayerSource()
        startPlaybackIfAvailable()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.fullscreen_player_fragment, container, false)

        // Every child view is required; the first missing one aborts the view creation
        fun <T : View> requireChildView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The barrier, artwork card, playlist image and queue button are only checked for
        // presence; the binding constructor takes no slot for them, so their results are dropped.
        requireChildView<Barrier>(R.id.barrier)
        val fullscreenForwardButton = requireChildView<ImageButton>(R.id.fullscreenForwardButton)
        val fullscreenNextImageButton = requireChildView<ImageButton>(R.id.fullscreenNextImageButton)
        val fullscreenNextTrackTextView = requireChildView<TextView>(R.id.fullscreenNextTrackTextView)
        val fullscreenNextTrackView = requireChildView<View>(R.id.fullscreenNextTrackView)
        val fullscreenPlayerAlbumNameTextView = requireChildView<TextView>(R.id.fullscreenPlayerAlbumNameTextView)
        val fullscreenPlayerArtistNameTextView = requireChildView<TextView>(R.id.fullscreenPlayerArtistNameTextView)
        requireChildView<CardView>(R.id.fullscreenPlayerArtworkCardView)
        val fullscreenPlayerArtworkImageView = requireChildView<ImageView>(R.id.fullscreenPlayerArtworkImageView)
        val fullscreenPlayerAudioControlGroup = requireChildView<Group>(R.id.fullscreenPlayerAudioControlGroup)
        val fullscreenPlayerCloseImageButton = requireChildView<ImageButton>(R.id.fullscreenPlayerCloseImageButton)
        val fullscreenPlayerDurationTextView = requireChildView<TextView>(R.id.fullscreenPlayerDurationTextView)
        val fullscreenPlayerInfoControlGroup = requireChildView<Group>(R.id.fullscreenPlayerInfoControlGroup)
        val fullscreenPlayerLiveButton = requireChildView<View>(R.id.fullscreenPlayerLiveButton)
        LiveButtonBinding.bind(fullscreenPlayerLiveButton)
        val fullscreenPlayerLiveRadioSubtitleTextView = requireChildView<TextView>(R.id.fullscreenPlayerLiveRadioSubtitleTextView)
        val fullscreenPlayerLiveRadioTextView = requireChildView<TextView>(R.id.fullscreenPlayerLiveRadioTextView)
        val fullscreenPlayerLoadingProgressBar = requireChildView<ProgressBar>(R.id.fullscreenPlayerLoadingProgressBar)
        val fullscreenPlayerMediaRouteButton = requireChildView<ColorableMediaRouteButton>(R.id.fullscreenPlayerMediaRouteButton)
        val fullscreenPlayerMenuImageButton = requireChildView<ImageButton>(R.id.fullscreenPlayerMenuImageButton)
        val fullscreenPlayerMusicControlGroup = requireChildView<Group>(R.id.fullscreenPlayerMusicControlGroup)
        val fullscreenPlayerPlayPauseImageButton = requireChildView<ImageButton>(R.id.fullscreenPlayerPlayPauseImageButton)
        val fullscreenPlayerPreviousImageButton = requireChildView<ImageButton>(R.id.fullscreenPlayerPreviousImageButton)
        val fullscreenPlayerProgressSeekBar = requireChildView<SeekBar>(R.id.fullscreenPlayerProgressSeekBar)
        val fullscreenPlayerProgressTextView = requireChildView<TextView>(R.id.fullscreenPlayerProgressTextView)
        val fullscreenPlayerRadioControlGroup = requireChildView<Group>(R.id.fullscreenPlayerRadioControlGroup)
        val fullscreenPlayerRadioPreviousButton = requireChildView<ImageButton>(R.id.fullscreenPlayerRadioPreviousButton)
        val fullscreenPlayerRewindButton = requireChildView<ImageButton>(R.id.fullscreenPlayerRewindButton)
        val fullscreenPlayerShuffleImageButton = requireChildView<ImageButton>(R.id.fullscreenPlayerShuffleImageButton)
        val fullscreenPlayerTrackNameTextView = requireChildView<TextView>(R.id.fullscreenPlayerTrackNameTextView)
        val fullscreenPlayerTrackSampleTextView = requireChildView<TextView>(R.id.fullscreenPlayerTrackSampleTextView)
        requireChildView<ImageView>(R.id.fullscreenPlaylistImageView)
        requireChildView<ImageButton>(R.id.fullscreenQueueImageButton)
        val fullscreenRadioNextButton = requireChildView<ImageButton>(R.id.fullscreenRadioNextButton)
        val fullscreenRepeatImageButton = requireChildView<ImageButton>(R.id.fullscreenRepeatImageButton)
        val quickAddRemoveToLibraryButton = requireChildView<AddToLibraryButtonLayout>(R.id.quickAddRemoveToLibraryButton)
        val quickDownloadButton = requireChildView<DownloadButtonLayout>(R.id.quickDownloadButton)

        // Arguments must follow the binding constructor's parameter order; the cast throws
        // ClassCastException if the layout root is not a ConstraintLayout.
        binding = FullscreenPlayerFragmentBinding(
            view as ConstraintLayout,
            fullscreenForwardButton,
            fullscreenNextImageButton,
            fullscreenNextTrackTextView,
            fullscreenNextTrackView,
            fullscreenPlayerAlbumNameTextView,
            fullscreenPlayerArtistNameTextView,
            fullscreenPlayerArtworkImageView,
            fullscreenPlayerAudioControlGroup,
            fullscreenPlayerCloseImageButton,
            fullscreenPlayerDurationTextView,
            fullscreenPlayerInfoControlGroup,
            fullscreenPlayerLiveRadioSubtitleTextView,
            fullscreenPlayerLiveRadioTextView,
            fullscreenPlayerLoadingProgressBar,
            fullscreenPlayerMediaRouteButton,
            fullscreenPlayerMenuImageButton,
            fullscreenPlayerMusicControlGroup,
            fullscreenPlayerPlayPauseImageButton,
            fullscreenPlayerPreviousImageButton,
            fullscreenPlayerProgressSeekBar,
            fullscreenPlayerProgressTextView,
            fullscreenPlayerRadioControlGroup,
            fullscreenPlayerRadioPreviousButton,
            fullscreenPlayerRewindButton,
            fullscreenPlayerShuffleImageButton,
            fullscreenPlayerTrackNameTextView,
            fullscreenPlayerTrackSampleTextView,
            fullscreenRadioNextButton,
            fullscreenRepeatImageButton,
            quickAddRemoveToLibraryButton,
            quickDownloadButton,
        )
        return view
    }

    override fun onDestroyView() {
        // The player is told before the binding is cleared, and both happen before super.
        playerManager.onViewDestroyed()
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        // Without player permission, outside live mode, the screen pops itself on every resume.
        // Returning to it later still closes it while permission is missing.
        if (!playerManager.hasPermission() && !args.liveMode) {
            navigateToPlayer()
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // LiveData delivers to these observers only once the view lifecycle reaches STARTED, so
        // the first values arrive after this method returns.
        observeCurrentContent()
        setupObservers()
        setupCloseClick()
        setupPlayPauseClick()
        setupNextClick()
        setupPreviousClick()
        setupRewindClick()
        setupForwardClick()
        setupSeekBar()
        setupRepeatClick()
        setupShuffleClick()
        setupMenuClick()
        // The speaker picker opens beside the cast button; the sheet itself acts on the speaker picked,
        // and closes on a guest's cast pick, which is told here as the cast button tells it.
        view.findViewById<View>(R.id.fullscreenPlayerSpeakersImageButton).setOnClickListener {
            // A new sheet and listener are created on each tap and shown with the parent fragment
            // manager under a fixed tag.
            EldaRiaBottomSheetFragment(object : EldaRiaItemClickListener {
                override fun onSpeakerSelected(speakerItem: SpeakerItem) {
                    // Any other speaker type, or a cast pick with a valid token, leaves this
                    // listener silent.
                    if (speakerItem.type == SpeakerType.CAST && authService.isTokenExpired()) showCastRestriction()
                }
            }).show(parentFragmentManager, "EldaRiaBottomSheetFragment")
        }
        // Runs once per view; the sample label is not re-evaluated when the current content
        // changes.
        updateInfoLayout()
        observeNavigation()
        // Runs last, after all observers and click handlers are registered.
        setupLiveMode()
    }

    /**
     * In live mode, shows the play/stop controls, starts live playback and displays the player messages.
     */
    private fun setupLiveMode() {
        if (args.liveMode) {
            showPlayStopButton()
            // The button is disabled here, but a later playPauseDisabled emission of false sets
            // isEnabled back to true through observeButtonEnabled.
            binding?.fullscreenPlayerPlayPauseImageButton?.isEnabled = false
            // Called on each view creation in live mode, including when the view is rebuilt.
            playerManager.startLivePlayback()
            // A dialog appears only when getContentIfNotHandled yields a message; its callback
            // ends the player session.
            playerManager.messageEvent.observe(viewLifecycleOwner) { event ->
                event.getContentIfNotHandled()?.let { message ->
                    PlayerMessageDialog.show(activity, message) { playerManager.endSession() }
                }
            }
        }
    }

    /**
     * Leaves the fullscreen player.
     */
    private fun navigateToPlayer() {
        // Shared exit path for the close button, the permission check in onResume and player
        // navigation events.
        findNavController().popBackStack()
    }

    /**
     * Passes the player source from the arguments to the player.
     */
    private fun applyPlayerSource() {
        // The shuffle status argument is what the player receives as its source.
        playerManager.setPlayerSource(args.shufflePlayStatus)
    }

    /**
     * Starts the requested track from its beginning when the arguments ask for auto play.
     */
    private fun startPlaybackIfAvailable() {
        // Without shouldAutoPlay, neither call is made and the player keeps its current item.
        if (args.shouldAutoPlay) {
            // The track is set first, then restarted from its beginning.
            playerManager.playWithDefaults(args.trackUUID)
            playerManager.playCurrentTrackFromStart()
        }
    }

    /**
     * Navigates back when clicking the close button.
     */
    private fun setupCloseClick() {
        binding?.fullscreenPlayerCloseImageButton?.setOnClickListener { navigateToPlayer() }
    }

    /**
     * Navigates to the queue when tapping the next track view.
     */
    private fun setupMenuClick() {
        // Despite the method name, this wires the next-track row to the queue screen; the actual
        // menu button is wired in updateInfoButton.
        binding?.fullscreenNextTrackView?.setOnClickListener {
            findNavController().navigate(QueueNavDirections.actionToQueue())
        }
    }

    /**
     * Skips to the next track from both next buttons, only while they are enabled.
     */
    private fun setupNextClick() {
        val action = View.OnClickListener {
            // A null or false enabledState ignores the tap. The buttons stay clickable;
            // observeEnabledState only dims them.
            if (playerManager.enabledState.value == true) {
                playerManager.skipToNextTrack()
            }
        }
        // One listener instance serves both the audio and radio next buttons.
        binding?.fullscreenNextImageButton?.setOnClickListener(action)
        binding?.fullscreenRadioNextButton?.setOnClickListener(action)
    }

    /**
     * Skips to the previous track from both previous buttons.
     */
    private fun setupPreviousClick() {
        // Unlike next, previous has no enabledState gate and always calls the player.
        val action = View.OnClickListener { playerManager.skipToPreviousTrack() }
        binding?.fullscreenPlayerPreviousImageButton?.setOnClickListener(action)
        binding?.fullscreenPlayerRadioPreviousButton?.setOnClickListener(action)
    }

    /**
     * Toggles repeat mode on click.
     */
    private fun setupRepeatClick() {
        binding?.fullscreenRepeatImageButton?.setOnClickListener { playerManager.toggleRepeatMode() }
    }

    /**
     * Toggles shuffle on click.
     */
    private fun setupShuffleClick() {
        binding?.fullscreenPlayerShuffleImageButton?.setOnClickListener { playerManager.toggleShuffle() }
    }

    private fun setupRewindClick() {
        // The step size is decided by the player, not here.
        binding?.fullscreenPlayerRewindButton?.setOnClickListener { playerManager.rewind() }
    }

    private fun setupForwardClick() {
        binding?.fullscreenForwardButton?.setOnClickListener { playerManager.fastForward() }
    }

    /**
     * Toggles play/pause on click.
     */
    private fun setupPlayPauseClick() {
        // The same button is drawn as play/pause or play/stop by showPlayPauseButton and
        // showPlayStopButton; this click always toggles.
        binding?.fullscreenPlayerPlayPauseImageButton?.setOnClickListener { playerManager.togglePlayPause() }
    }

    /**
     * Initializes and binds the download button if the content type is supported.
     */
    private fun setupDownloadButton(contentDto: ContentDto?) {
        // Binding needs both a playable typology and non-null content. Otherwise nothing is
        // called, and the button keeps any earlier binding.
        if (playerManager.isTypologyPlayable()) {
            contentDto?.let {
                val config = DownloadButtonConfiguration(contentDto, context, parentFragmentManager)
                binding?.quickDownloadButton?.bind(config, viewLifecycleOwner)
            }
        }
    }

    /**
     * Initializes and binds the add-to-library button with current content.
     */
    private fun setupAddToLibrary(contentDto: ContentDto?) {
        // Rebinds on every content emission, even while updateLibraryButtonVisibility keeps the
        // button hidden.
        contentDto?.let {
            binding?.quickAddRemoveToLibraryButton?.bind(
                LibraryButtonConfiguration(it, viewLifecycleOwner, parentFragmentManager)
            )
        }
    }

    /**
     * Updates the visibility of the "Add to Library" button based on content type.
     */
    private fun updateLibraryButtonVisibility() {
        // Uses the same isTypologyPlayable test that gates the download button binding.
        binding?.quickAddRemoveToLibraryButton?.isVisible = playerManager.isTypologyPlayable()
    }

    /**
     * Shows the menu button and its action when there is content and its type allows it.
     */
    private fun updateInfoButton(contentDto: ContentDto?) {
        val isAudioShowPlayable = playerManager.isAudioShowPlayable()
        // Both conditions are needed for the button to show. The click builds the menu from the
        // content captured at this call, and the listener is replaced on each new content.
        if (contentDto != null && isAudioShowPlayable) {
            binding?.fullscreenPlayerMenuImageButton?.apply {
                visibility = View.VISIBLE
                setOnClickListener { showMoreMenu(buildContentMoreMenu(contentDto)) }
            }
        } else {
            binding?.fullscreenPlayerMenuImageButton?.visibility = View.GONE
        }
    }

    /**
     * Binds content data to ui, handling visibility and state updates.
     */
    private fun bindContent(contentDto: ContentDto?) {
        // Called for every currentContent emission. A null or non-ContentDto item still updates
        // the layout and cast button, but hides the menu and skips the library and download
        // binding.
        updatePlayerLayout()
        setupMediaRouteButton()
        updateInfoButton(contentDto)
        updateLibraryButtonVisibility()
        setupAddToLibrary(contentDto)
        setupDownloadButton(contentDto)
    }

    /**
     * Restricts casting for guests and tints the media route button by connection state.
     */
    private fun setupMediaRouteButton() {
        // isActive reports true while no cast session is connected, and reset shows the guest
        // restriction dialog. The listener is replaced on each content change.
        binding?.fullscreenPlayerMediaRouteButton?.setUnauthorizedListener(object : CastSessionListener {
            override fun isActive(): Boolean = !playerManager.isCastConnected

            override fun reset() = showCastRestriction()
        })
        binding?.fullscreenPlayerMediaRouteButton?.let {
            // Colors are passed not-connected first, then connected.
            playerManager.setIndicatorTint(
                it,
                ContextCompat.getColor(requireContext(), R.color.cast_not_connected_button_color),
                ContextCompat.getColor(requireContext(), R.color.cast_connected_button_color)
            )
        }
    }

    private fun showCastRestriction() {
        // Uses the cast icon and cast message, shown through the parent fragment manager.
        restrictionDialog.showGuestRestrictionDialog(
            R.drawable.ic_cast,
            R.string.guest_restriction_cast_message,
            parentFragmentManager,
        )
    }

    /**
     * Shows the audio controls for audio content and the radio controls otherwise.
     */
    private fun updatePlayerLayout() {
        // Only AUDIO gets the audio and info controls. Every other typology, including null, falls
        // to the radio-style play/stop layout.
        if (playerManager.currentTypology == TypologyEnum.AUDIO) {
            showPlayPauseButton()
        } else {
            showPlayStopButton()
        }
    }

    /**
     * Applies repeat off style to the repeat button.
     */
    private fun applyRepeatOff(activity: FragmentActivity) {
        // Off and on share the same icon and differ only in tint: unselected for off, selected for
        // on.
        binding?.fullscreenRepeatImageButton?.setImageResource(R.drawable.ic_loop)
        binding?.fullscreenRepeatImageButton?.setColorFilter(ContextCompat.getColor(activity, R.color.unselectedPlayerButton), PorterDuff.Mode.SRC_IN)
    }

    /**
     * Applies repeat on style to the repeat button.
     */
    private fun applyRepeatOn(activity: FragmentActivity) {
        binding?.fullscreenRepeatImageButton?.setImageResource(R.drawable.ic_loop)
        binding?.fullscreenRepeatImageButton?.setColorFilter(ContextCompat.getColor(activity, R.color.selectedPlayerButton), PorterDuff.Mode.SRC_IN)
    }

    /**
     * Applies repeat one style to the repeat button.
     */
    private fun applyRepeatOne(activity: FragmentActivity) {
        // Repeat-one changes the icon instead and keeps the unselected tint.
        binding?.fullscreenRepeatImageButton?.setImageResource(R.drawable.ic_loop_one)
        binding?.fullscreenRepeatImageButton?.setColorFilter(ContextCompat.getColor(activity, R.color.unselectedPlayerButton), PorterDuff.Mode.SRC_IN)
    }

    /**
     * Shows the audio and info controls with the play/pause button.
     */
    private fun showPlayPauseButton() {
        // Both layouts hide the music control group. They differ in which of the audio, info and
        // radio groups is visible and in the play button drawable.
        binding?.apply {
            fullscreenPlayerAudioControlGroup.visibility = View.VISIBLE
            fullscreenPlayerInfoControlGroup.visibility = View.VISIBLE
            fullscreenPlayerMusicControlGroup.visibility = View.GONE
            fullscreenPlayerRadioControlGroup.visibility = View.GONE
            fullscreenPlayerPlayPauseImageButton.setImageResource(R.drawable.play_pause_btn)
        }
    }

    /**
     * Shows the radio controls with the play/stop button.
     */
    private fun showPlayStopButton() {
        // Also used by setupLiveMode, so live playback always starts in this layout.
        binding?.apply {
            fullscreenPlayerRadioControlGroup.visibility = View.VISIBLE
            fullscreenPlayerMusicControlGroup.visibility = View.GONE
            fullscreenPlayerAudioControlGroup.visibility = View.GONE
            fullscreenPlayerInfoControlGroup.visibility = View.GONE
            fullscreenPlayerPlayPauseImageButton.setImageResource(R.drawable.play_stop_btn)
        }
    }

    /**
     * Shows the sample label for track samples and adjusts the track name margin accordingly.
     */
    private fun updateInfoLayout() {
        // A sample shows its label with the track name's right margin at 0. Otherwise the label is
        // gone and the margin is the spacing dimension converted to whole pixels.
        if (playerManager.isTrackSample()) {
            binding?.fullscreenPlayerTrackSampleTextView?.visibility = View.VISIBLE
            binding?.fullscreenPlayerTrackNameTextView?.setMarginsPx(rightMarginPx = 0)
        } else {
            binding?.fullscreenPlayerTrackSampleTextView?.visibility = View.GONE
            binding?.fullscreenPlayerTrackNameTextView?.setMarginsPx(
                rightMarginPx = context?.resources?.getDimension(R.dimen.spacing)?.toInt()
            )
        }
    }

    /**
     * Loads the artwork with the track placeholder.
     */
    private fun observeArtwork() {
        // Each emission requests the URL with a width of 1080 and reads trackPlaceholder at that
        // moment for the placeholder.
        playerManager.artwork.observe(viewLifecycleOwner) { url ->
            binding?.fullscreenPlayerArtworkImageView.loadImageWithPlaceholder(
                withWidthParam(url, 1080),
                trackPlaceholderRes(playerManager.trackPlaceholder)
            )
        }
    }

    /**
     * Dims the next buttons while they are disabled.
     */
    private fun observeEnabledState() {
        // true gives alpha 1, false gives 0.7. Only the look changes; setupNextClick does the
        // actual ignoring.
        playerManager.enabledState.observe(viewLifecycleOwner) { isEnabled ->
            val alpha = if (isEnabled) 1f else 0.7f
            binding?.fullscreenNextImageButton?.alpha = alpha
            binding?.fullscreenRadioNextButton?.alpha = alpha
        }
    }

    /**
     * Leaves the fullscreen player when a navigation event asks for it.
     */
    private fun observeNavigation() {
        playerManager.navigation.observe(viewLifecycleOwner) { navigationEvent ->
            if (navigationEvent.getContentIfNotHandled() == true) {
                navigateToPlayer()
            }
        }
    }

    /**
     * Observes current content item and binds it to the UI.
     */
    private fun observeCurrentContent() {
        playerManager.currentContent.observe(viewLifecycleOwner) { mediaItem ->
            bindContent(mediaItem as? ContentDto)
        }
    }

    /**
     * Observes the next track and shows its name, with the artist when known.
     */
    private fun observeNextTrack() {
        playerManager.nextTrack.observe(viewLifecycleOwner) { tracks ->
            val firstTrack = tracks?.firstOrNull()
            val secondTrack = tracks?.getOrNull(1)

            binding?.fullscreenNextTrackTextView?.let { view ->
                view.text = when {
                    firstTrack != null && secondTrack != null -> {
                        // String.format runs with the default locale, so the resource must hold
                        // matching format placeholders.
                        getString(R.string.fullscreen_player_next_track).format(firstTrack, secondTrack)
                    }
                    firstTrack != null -> {
                        getString(R.string.fullscreen_player_next_track_without_artist).format(firstTrack)
                    }
                    else -> ""
                }
            }
        }
    }

    /**
     * Observes track name and applies it to views.
     */
    private fun observeTrackTitle() {
        playerManager.trackTitle.observe(viewLifecycleOwner) { title ->
            binding?.fullscreenPlayerTrackNameTextView?.text = title
            binding?.fullscreenPlayerLiveRadioTextView?.text = title
        }
    }

    /**
     * Observes title and applies it to views.
     */
    private fun observeTitle() {
        playerManager.title.observe(viewLifecycleOwner) { title ->
            binding?.fullscreenPlayerArtistNameTextView?.text = title
            binding?.fullscreenPlayerLiveRadioSubtitleTextView?.text = title
        }
    }

    /**
     * Observes album name and shows it only when it is not empty.
     */
    private fun observeAlbumName() {
        playerManager.albumName.observe(viewLifecycleOwner) { albumName ->
            binding?.fullscreenPlayerAlbumNameTextView?.text = albumName
            // Hidden for null or empty names, so a missing album takes no space.
            binding?.fullscreenPlayerAlbumNameTextView?.isVisible = !albumName.isNullOrEmpty()
        }
    }

    /**
     * Observes duration and applies it to view.
     */
    private fun observeDuration() {
        playerManager.duration.observe(viewLifecycleOwner) { duration ->
            binding?.fullscreenPlayerDurationTextView?.text = duration
        }
    }

    /**
     * Observes shuffle status and applies color coding to shuffle button.
     */
    private fun observeShuffleState() {
        // Without an activity no observer is registered, and the button keeps its layout tint.
        val activity = activity ?: return
        playerManager.shuffleStatus.observe(viewLifecycleOwner) { isShuffled ->
            val colorRes = if (isShuffled) R.color.selectedPlayerButton else R.color.unselectedPlayerButton
            // true uses the selected color, false the unselected one, tinted with SRC_IN.
            binding?.fullscreenPlayerShuffleImageButton?.setColorFilter(ContextCompat.getColor(activity, colorRes), PorterDuff.Mode.SRC_IN)
        }
    }

    /**
     * Disables the play/pause button while the player asks for it.
     */
    private fun observeButtonEnabled() {
        playerManager.playPauseDisabled.observe(viewLifecycleOwner) { isDisabled ->
            binding?.fullscreenPlayerPlayPauseImageButton?.isEnabled = !isDisabled
        }
    }

    /**
     * Shows the loading indicator while loading.
     */
    private fun observeLoading() {
        playerManager.isLoading.observe(viewLifecycleOwner) { isLoading ->
            binding?.fullscreenPlayerLoadingProgressBar?.isVisible = isLoading
        }
    }

    /**
     * Observes selected state and applies it to the play/pause button.
     */
    private fun observeSelectedState() {
        playerManager.selectedState.observe(viewLifecycleOwner) { isSelected ->
            binding?.fullscreenPlayerPlayPauseImageButton?.isSelected = isSelected
        }
    }

    /**
     * Updates progress bar when progress changes.
     */
    private fun observeProgress() {
        playerManager.progress.observe(viewLifecycleOwner) { progress ->
            binding?.fullscreenPlayerProgressSeekBar?.progress = progress
        }
    }

    /**
     * Observes repeat mode changes and updates UI to reflect current mode.
     */
    private fun observeRepeatMode() {
        // Without an activity no observer is registered.
        val activity = activity ?: return
        playerManager.repeatMode.observe(viewLifecycleOwner) { mode ->
            when (mode) {
                0 -> applyRepeatOn(activity)
                1 -> applyRepeatOff(activity)
                2 -> applyRepeatOne(activity)
            }
        }
    }

    /**
     * Updates progress text view as time changes.
     */
    private fun observeProgressText() {
        playerManager.progressText.observe(viewLifecycleOwner) { progressText ->
            binding?.fullscreenPlayerProgressTextView?.text = progressText
        }
    }

    /**
     * Shows the current progress and seeks when the user releases the seek bar.
     */
    private fun setupSeekBar() {
        // Seeds the bar with the current value, if any, because observeProgress delivers nothing
        // until the view reaches STARTED.
        playerManager.progress.value?.let {
            binding?.fullscreenPlayerProgressSeekBar?.progress = it
        }
        binding?.fullscreenPlayerProgressSeekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            // Only the release seeks, so intermediate drag positions never reach the player. A
            // null seek bar passes null.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                playerManager.seekTo(seekBar?.progress)
            }
        })
    }

    /**
     * Initializes observers related to playback progress and formatted time text.
     */
    private fun setupPlaybackObservers() {
        // Progress is registered before its text.
        observeProgress()
        observeProgressText()
    }

    /**
     * Registers observers for various LiveData objects to keep UI in sync.
     */
    private fun setupObservers() {
        // Track info observers and screen events are registered first, then the control state
        // observers, then progress and next track.
        loadContent()
        observeSelectedState()
        observeButtonEnabled()
        observeLoading()
        observeEnabledState()
        observeRepeatMode()
        observeShuffleState()
        setupPlaybackObservers()
        observeNextTrack()
    }

    /**
     * Observes the track information and binds the shared screen events.
     */
    private fun loadContent() {
        // Each of these observers writes only to text and image views.
        observeDuration()
        observeArtwork()
        observeAlbumName()
        observeTitle()
        observeTrackTitle()
        // Hands the shared screen event handling both this fragment and the player.
        observeScreenEvents(this, playerManager)
    }
}
