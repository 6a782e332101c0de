package com.jwplayer.ui.ads;

import androidx.lifecycle.MutableLiveData;

import androidx.annotation.NonNull;

import app.bridge.PlayerController;
import app.bridge.PlayerStateTracker;

import app.events.AdvertisingEventDispatcher;
import app.events.CastEventRegistry;
import app.events.ControlBarEventBus;
import app.events.FullscreenDispatcher;
import app.events.PlaybackEventBus;
import app.events.PlaylistEventDispatcher;
import app.events.PlayerEventSource;
import app.events.SeekDispatcher;

import app.player.jw.SelectionListener;

import com.jwplayer.media.NativeRateController;
import com.jwplayer.playback.PlaybackController;
import com.jwplayer.pub.api.PlayReason;
import com.jwplayer.pub.api.PlayerState;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.events.AdBreakEndEvent;
import com.jwplayer.pub.api.events.AdBreakStartEvent;
import com.jwplayer.pub.api.events.BufferEvent;
import com.jwplayer.pub.api.events.CastEvent;
import com.jwplayer.pub.api.events.ErrorEvent;
import com.jwplayer.pub.api.events.FullscreenEvent;
import com.jwplayer.pub.api.events.PauseEvent;
import com.jwplayer.pub.api.events.PlayEvent;
import com.jwplayer.pub.api.events.PlaylistCompleteEvent;
import com.jwplayer.pub.api.events.PlaylistEvent;
import com.jwplayer.pub.api.events.PlaylistItemEvent;
import com.jwplayer.pub.api.events.ReadyEvent;
import com.jwplayer.pub.api.events.SeekEvent;
import com.jwplayer.pub.api.events.SeekedEvent;
import com.jwplayer.pub.api.events.SetupErrorEvent;
import com.jwplayer.pub.api.events.TimeEvent;
import com.jwplayer.pub.api.events.listeners.AdvertisingEvents;
import com.jwplayer.pub.api.events.listeners.CastingEvents;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.ui.AutoHideController;
import com.jwplayer.ui.UiLayerRegistry;
import com.jwplayer.ui.CastingController;
import com.jwplayer.ui.state.UiStateController;
import com.longtailvideo.jwplayer.core.events.types.AdEventType;
import com.longtailvideo.jwplayer.core.events.types.CastEventType;
import com.longtailvideo.jwplayer.core.events.types.ErrorEventType;
import com.longtailvideo.jwplayer.core.events.types.FullscreenType;
import com.longtailvideo.jwplayer.core.events.types.PlaylistEventType;
import com.longtailvideo.jwplayer.core.events.types.SeekType;
import com.longtailvideo.jwplayer.core.events.types.SetupEventType;
import com.longtailvideo.jwplayer.core.state.PlayerCoreState;

import pip.PipCheck;

/**
 * ViewModel implementation for the UI controls.
 */
public final class ControlsViewModel extends UiLayerViewModel implements
        AdvertisingEvents.OnAdBreakEndListener, AdvertisingEvents.OnAdBreakStartListener,
        CastingEvents.OnCastListener, VideoPlayerEvents.OnBufferListener,
        VideoPlayerEvents.OnErrorListener, VideoPlayerEvents.OnFullscreenListener,
        VideoPlayerEvents.OnPauseListener, VideoPlayerEvents.OnPlayListener,
        VideoPlayerEvents.OnPlaylistCompleteListener, VideoPlayerEvents.OnPlaylistItemListener,
        VideoPlayerEvents.OnPlaylistListener, VideoPlayerEvents.OnReadyListener,
        VideoPlayerEvents.OnSeekListener, VideoPlayerEvents.OnSeekedListener,
        VideoPlayerEvents.OnSetupErrorListener, VideoPlayerEvents.OnTimeListener {

    /**
     * Created in the constructor. Setup, resetState and the event handlers each rewrite only some
     * of these flags, so any flag a handler leaves alone keeps its last value.
     */
    public final PlaybackController playbackController;
    public PlayerController playerModel;
    public CastingController renderer;
    public SelectionListener uiModule;
    public MutableLiveData playVisible;
    public MutableLiveData pauseVisible;
    public MutableLiveData seekVisible;
    public MutableLiveData seekBarVisible;
    public MutableLiveData spinnerVisible;
    public MutableLiveData fullscreenActive;
    public MutableLiveData playlistNavVisible;
    public MutableLiveData titleText;
    public MutableLiveData titleVisible;
    public MutableLiveData descriptionText;
    public MutableLiveData descriptionVisible;
    public MutableLiveData castingVisible;
    public MutableLiveData bufferingVisible;
    public MutableLiveData fullscreenFlag;
    public MutableLiveData adControlsVisible;
    public boolean castingMenuDisplayed;
    public int playlistIndex = 0;
    public int playlistSize = 0;
    private final PlayerStateTracker playerState;
    private PlaybackEventBus playbackEvents;
    private PlaylistEventDispatcher playlistEvents;
    private SeekDispatcher timeEvents;
    private PlayerEventSource lifecycleEvents;
    private AdvertisingEventDispatcher adEvents;
    private FullscreenDispatcher fullscreenEvents;
    private CastEventRegistry castEvents;
    private ControlsContainer interaction;
    public PipCheck overlay;
    private PlayerConfig playerConfig;
    /**
     * Set by onCast. shouldShowUi reads the tracker's castActive instead of this field.
     */
    private boolean castActive;
    /**
     * Keeps the last setCasting value so onPlay can restore the casting indicator once playback
     * starts, even if it was hidden while idle.
     */
    private boolean casting;
    private boolean errorOccurred = false;
    /**
     * Armed by resetState and onAdBreakEnd. The next onPlay consumes it to show the UI layer
     * exactly once.
     */
    private boolean uiPending = false;
    private boolean adBreakActive = false;
    /**
     * Armed by resetState. Cleared by onPlay or onPlaylistComplete, or consumed by the first
     * toggleControls, which then starts playback.
     */
    private boolean interactionPending = false;
    /**
     * Both flags are derived from TimeEvent durations in onTime and decide whether onPlay and
     * onPause may show the seek controls.
     */
    private boolean live = false;
    private boolean liveDvr = false;

    /**
     * Initialize the view by resetting all default UI states.
     *
     * @param config the player configuration
     */
    @Override
    public void setup(PlayerConfig config) {
        super.setup(config);
        // Stored before any listener is registered, because onFullscreen, onPlay and
        // onPlaylistComplete dereference it.
        playerConfig = config;

        // Reset all control states
        playVisible.setValue(false);
        pauseVisible.setValue(false);
        playlistNavVisible.setValue(false);
        seekVisible.setValue(false);
        bufferingVisible.setValue(false);
        seekBarVisible.setValue(false);
        spinnerVisible.setValue(false);
        fullscreenActive.setValue(false);
        fullscreenFlag.setValue(false);
        // Ad controls start visible, unlike every other control. onPlay, onAdBreakStart and
        // onPlaylistComplete hide them.
        adControlsVisible.setValue(true);

        // Add listener, which handles synchronizing UI control state with player state
        final SetupEventType serializedEventType = SetupEventType.READY;
        lifecycleEvents.addListener(serializedEventType, this);
        final SetupEventType eventType = SetupEventType.SETUP_ERROR;
        lifecycleEvents.addListener(eventType, this);
        final ErrorEventType errorEventType = ErrorEventType.ERROR;
        playbackEvents.addListener(errorEventType, this);
        final ErrorEventType eventType2 = ErrorEventType.PLAY;
        playbackEvents.addListener(eventType2, this);
        final ErrorEventType eventType3 = ErrorEventType.PAUSE;
        playbackEvents.addListener(eventType3, this);
        final ErrorEventType eventType4 = ErrorEventType.BUFFER;
        playbackEvents.addListener(eventType4, this);
        final PlaylistEventType playlistCompleteEventType = PlaylistEventType.PLAYLIST_COMPLETE;
        playlistEvents.addListener(playlistCompleteEventType, this);
        final PlaylistEventType playlistItemEventType = PlaylistEventType.PLAYLIST_ITEM;
        playlistEvents.addListener(playlistItemEventType, this);
        final PlaylistEventType playlistEventType = PlaylistEventType.PLAYLIST;
        playlistEvents.addListener(playlistEventType, this);
        final SeekType seekedEventType = SeekType.SEEKED;
        timeEvents.addListener(seekedEventType, this);
        final SeekType seekType = SeekType.SEEK;
        timeEvents.addListener(seekType, this);
        final SeekType seekType2 = SeekType.TIME;
        timeEvents.addListener(seekType2, this);
        final AdEventType adBreakStartEventType = AdEventType.AD_BREAK_START;
        adEvents.addListener(adBreakStartEventType, this);
        final AdEventType adBreakEndEventType = AdEventType.AD_BREAK_END;
        adEvents.addListener(adBreakEndEventType, this);
        final FullscreenType fullscreenEventType = FullscreenType.FULLSCREEN;
        fullscreenEvents.addListener(fullscreenEventType, this);
        final CastEventType castSerializedEventType = CastEventType.CAST;
        castEvents.addListener(castSerializedEventType, this);

        // Initialize metadata fields
        titleText.setValue("");
        descriptionText.setValue("");
        // Starting values only; onPlay, onFullscreen, onPlaylistComplete and resetState recompute
        // both later.
        titleVisible.setValue(config.getDisplayTitle());
        descriptionVisible.setValue(config.getDisplayDescription());

        // reset casting state
        castActive = false;
        castingMenuDisplayed = config.getUiConfig().isCastingMenuDisplayed();
    }

    @Override
    public void release() {
        super.release();
        playerModel = null;
        uiModule = null;
        playbackEvents = null;
        playlistEvents = null;
        timeEvents = null;
        lifecycleEvents = null;
        adEvents = null;
        fullscreenEvents = null;
        renderer = null;
    }

    /**
     * Sets the casting flag and updates the casting indicator.
     * @param castStatus true if casting session is active, otherwise false.
     */
    public void setCasting(boolean castStatus) {
        // Stored unconditionally so the state check below only affects the indicator, not the
        // remembered value.
        casting = castStatus;

        // The casting indicator is not shown while the player is idle or in an error state
        PlayerState state = playerState.state;
        if (castStatus
                && state != PlayerState.ERROR
                && state != PlayerState.IDLE) {
            castingVisible.setValue(true);
        } else {
            castingVisible.setValue(false);
        }
    }

    @Override
    public void setSuppressed(boolean isSuppressed) {
        // Repeating the current value is a no-op, so visibility is not recomputed on every call.
        if (suppressed == isSuppressed) {
            return;
        }
        super.setSuppressed(isSuppressed);
        // Runs after super so shouldShowUi sees the new suppressed value.
        setUiLayerVisibility(shouldShowUi());
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();

        final SetupEventType eventType = SetupEventType.SETUP_ERROR;
        lifecycleEvents.removeListener(eventType, this);
        final SetupEventType serializedEventType = SetupEventType.READY;
        lifecycleEvents.removeListener(serializedEventType, this);
        final ErrorEventType eventType2 = ErrorEventType.PLAY;
        playbackEvents.removeListener(eventType2, this);
        final ErrorEventType eventType3 = ErrorEventType.PAUSE;
        playbackEvents.removeListener(eventType3, this);
        final ErrorEventType errorEventType = ErrorEventType.ERROR;
        playbackEvents.removeListener(errorEventType, this);
        final ErrorEventType eventType4 = ErrorEventType.BUFFER;
        playbackEvents.removeListener(eventType4, this);
        final PlaylistEventType playlistCompleteEventType = PlaylistEventType.PLAYLIST_COMPLETE;
        playlistEvents.removeListener(playlistCompleteEventType, this);
        final PlaylistEventType playlistItemEventType = PlaylistEventType.PLAYLIST_ITEM;
        playlistEvents.removeListener(playlistItemEventType, this);
        final PlaylistEventType playlistEventType = PlaylistEventType.PLAYLIST;
        playlistEvents.removeListener(playlistEventType, this);
        final SeekType seekType = SeekType.SEEK;
        timeEvents.removeListener(seekType, this);
        final SeekType seekedEventType = SeekType.SEEKED;
        timeEvents.removeListener(seekedEventType, this);
        final SeekType seekType2 = SeekType.TIME;
        timeEvents.removeListener(seekType2, this);
        final AdEventType adBreakStartEventType = AdEventType.AD_BREAK_START;
        adEvents.removeListener(adBreakStartEventType, this);
        final AdEventType adBreakEndEventType = AdEventType.AD_BREAK_END;
        adEvents.removeListener(adBreakEndEventType, this);
        final FullscreenType eventType5 = FullscreenType.FULLSCREEN;
        fullscreenEvents.removeListener(eventType5, this);
        final CastEventType castSerializedEventType = CastEventType.CAST;
        castEvents.removeListener(castSerializedEventType, this);

        // Cleared here, so onFullscreen, onPlay and onPlaylistComplete must not run again until
        // setup is called with a new config.
        playerConfig = null;
    }

    /**
     * Shows or hides the UI, unless the player is in an error or completed state or the
     * auto-hide controller blocks it.
     *
     * @param shouldShowControls Whether or not the UI is expected to show
     */
    public void toggleControls(boolean shouldShowControls) {
        AutoHideController ui = uiContainer;
        // Without a uiContainer the state checks are skipped and the requested visibility is
        // applied as given.
        if (ui != null) {
            // Don't allow controls to be shown on top of the error message or completion screen
            final PlayerState state = playerState.state;
            // Returning here also leaves a pending interaction unconsumed, so a blocked toggle
            // never starts playback.
            if ((state == PlayerState.ERROR || state == PlayerState.COMPLETE)
                    || ui.controlsHovered
                    || ui.casting) {
                return;
            }
        }

        setUiLayerVisibility(shouldShowControls);
        if (shouldShowControls) {
            showUi();
        }

        // Runs whether the controls are being shown or hidden: the first toggle after resetState
        // starts playback either way. The flag is cleared before play so it fires only once.
        if (interactionPending) {
            interactionPending = false;
            playbackController.play(PlayReason.INTERACTION);
            showUi();
        }
    }

    /**
     * Starts playback on user interaction and calls {@code showUi()}.
     */
    public void onInteraction() {
        playbackController.play(PlayReason.INTERACTION);
        showUi();
    }

    /**
     * Reset various UI fields to ensure they're in the default state.
     */
    public void resetState() {
        errorOccurred = false;
        // Written directly instead of through setSuppressed, so no visibility recompute happens
        // here; the setUiLayerVisibility(true) at the end covers it.
        suppressed = false;
        // Arms the one-shot flags consumed by toggleControls and onPlay.
        interactionPending = true;
        castActive = false;
        uiPending = true;
        // Set play button and reset to paused state
        playVisible.setValue(true);
        pauseVisible.setValue(false);

        // Hide the buffering indicators
        bufferingVisible.setValue(false);
        spinnerVisible.setValue(false);

        // Hide the playlist navigation items
        playlistNavVisible.setValue(false);
        seekVisible.setValue(false);
        seekBarVisible.setValue(false);

        // Reset ad UI
        adControlsVisible.setValue(true);

        // Hide the title and casting status
        titleVisible.setValue(false);
        descriptionVisible.setValue(false);
        castingVisible.setValue(false);

        // Show the UI layer
        setUiLayerVisibility(true);
    }

    /**
     * Handle when an ad break ends.
     */
    @Override
    public void onAdBreakEnd(AdBreakEndEvent adBreakEndEvent) {
        // The UI is not re-shown here; uiPending makes the next onPlay do it.
        adBreakActive = false;
        uiPending = true;
    }

    /**
     * Handle when an ad break starts.
     */
    @Override
    public void onAdBreakStart(AdBreakStartEvent adBreakStartEvent) {
        // Kept alongside the tracker's adBreakActive; onBuffer checks both before showing the layer.
        adBreakActive = true;
        // Hide the ad controls and the UI layer
        adControlsVisible.setValue(false);
        setUiLayerVisibility(false);
    }

    /**
     * Handle when the video player starts buffering.
     */
    @Override
    public void onBuffer(BufferEvent bufferEvent) {
        // Show the UI unless an ad is playing or the UI is suppressed
        setUiLayerVisibility(!playerState.adBreakActive
                && !suppressed
                && !adBreakActive);
        // bufferingVisible is the completed-state marker set by onPlaylistComplete, so buffering
        // clears it.
        bufferingVisible.setValue(false);
        playVisible.setValue(false);
        pauseVisible.setValue(false);

        // Show buffering spinner
        spinnerVisible.setValue(true);
    }

    /**
     * Handle a change of the cast session.
     *
     * @param event Event object containing the current state of the cast session.
     */
    @Override
    public void onCast(CastEvent event) {
        // bufferingVisible is set true only by onPlaylistComplete, and it may never have been set,
        // so null counts as false. It must be read before it is cleared below. After completion, a
        // cast change therefore keeps the seek controls hidden.
        Boolean isBuffering = (Boolean) bufferingVisible.getValue();
        boolean isVisible = isBuffering != null ? isBuffering : false;
        // Show the playlist navigation if playlist has two or more entries
        playlistNavVisible.setValue(playlistSize > 1);
        // Only show the seek controls when bufferingVisible is not set
        seekVisible.setValue(!isVisible);
        seekBarVisible.setValue(!isVisible);
        bufferingVisible.setValue(false);
        playVisible.setValue(false);
        pauseVisible.setValue(false);

        // Show buffering spinner
        spinnerVisible.setValue(true);
        // The spinner shown above remains only while the cast session is active. Otherwise the
        // controls fall back to the paused layout.
        castActive = event.isActive();
        if (!castActive) {
            // Show play and hide the spinner when casting stops
            playVisible.setValue(true);
            pauseVisible.setValue(false);
            spinnerVisible.setValue(false);
        }

        // shouldShowUi checks the tracker's castActive, not the field set above.
        setUiLayerVisibility(shouldShowUi());
    }

    /**
     * Hide the controls after an error.
     */
    @Override
    public void onError(ErrorEvent errorEvent) {
        // Keeps title and description hidden in onFullscreen until resetState clears it.
        errorOccurred = true;
        resetControls();
    }

    /**
     * Updates title visibility depending on fullscreen state.
     *
     * @param fullscreenEvent The FullscreenEvent with fullscreen boolean.
     */
    @Override
    public void onFullscreen(FullscreenEvent fullscreenEvent) {
        // Both flags always receive the same value.
        fullscreenFlag.setValue(fullscreenEvent.getFullscreen());
        fullscreenActive.setValue(fullscreenEvent.getFullscreen());
        // Of the handlers that set title visibility, only this one also checks errorOccurred.
        titleVisible.setValue(playerConfig.getDisplayTitle() && !errorOccurred);
        descriptionVisible.setValue(playerConfig.getDisplayDescription() && !errorOccurred);
    }

    /**
     * Update play/pause button setting to reflect paused state.
     */
    @Override
    public void onPause(PauseEvent pauseEvent) {
        // The layer is visible unless an ad break is active in the tracker or the UI is
        // suppressed.
        setUiLayerVisibility(!(playerState.adBreakActive || suppressed));
        playVisible.setValue(true);
        pauseVisible.setValue(false);
        spinnerVisible.setValue(false);
        bufferingVisible.setValue(false);

        // Show the playlist navigation items
        playlistNavVisible.setValue(playlistSize > 1);

        // Only show the seek components for non-live streams
        if (!live) {
            seekVisible.setValue(true);
            seekBarVisible.setValue(true);
        }
    }

    /**
     * Switch to the play state for both positive button action and state management.
     */
    @Override
    public void onPlay(PlayEvent playEvent) {
        interactionPending = false;
        // Hide the ad controls
        adControlsVisible.setValue(false);

        playVisible.setValue(false);
        pauseVisible.setValue(true);

        if (!live) {
            seekVisible.setValue(true);
            seekBarVisible.setValue(true);
        }
        spinnerVisible.setValue(false);
        bufferingVisible.setValue(false);
        playlistNavVisible.setValue(playlistSize > 1);
        // Audio-only items hide title and description. playerCore must hold a PlayerCoreState, or
        // this cast throws ClassCastException.
        titleVisible.setValue(playerConfig.getDisplayTitle() &&
                !((PlayerCoreState) playerModel.playerCore.get()).hasOnlyAudioTracks());
        descriptionVisible.setValue(playerConfig.getDisplayDescription() &&
                !((PlayerCoreState) playerModel.playerCore.get()).hasOnlyAudioTracks());
        // Copies the stored cast status without setCasting's idle and error check.
        castingVisible.setValue(casting);
        // One-shot: only the first play after resetState or an ad break re-shows the UI layer.
        if (uiPending) {
            uiPending = false;
            setUiLayerVisibility(!(playerState.adBreakActive
                    || suppressed));
            showUi();
        }
    }

    /**
     * Store the playlist size.
     *
     * @param playlistEvent Event object containing the current playlist.
     */
    @Override
    public void onPlaylist(PlaylistEvent playlistEvent) {
        // Drives the playlistSize > 1 checks, so a single-item or empty playlist never shows
        // navigation.
        playlistSize = playlistEvent.getPlaylist().size();
    }

    /**
     * Show the completed state once the playlist has ended.
     *
     * @param playlistCompleteEvent Event object for the completed playlist.
     */
    @Override
    public void onPlaylistComplete(PlaylistCompleteEvent playlistCompleteEvent) {
        interactionPending = false;
        setUiLayerVisibility(!(playerState.adBreakActive
                || suppressed));

        // Show the completed state and hide play/pause
        bufferingVisible.setValue(true);
        playVisible.setValue(false);
        pauseVisible.setValue(false);

        // Hide the playlist navigation items
        playlistNavVisible.setValue(false);
        seekVisible.setValue(false);
        seekBarVisible.setValue(false);
        spinnerVisible.setValue(false);

        // Update the title and description visibility
        titleVisible.setValue(playerConfig.getDisplayTitle());
        descriptionVisible.setValue(playerConfig.getDisplayDescription());
        adControlsVisible.setValue(false);
    }

    /**
     * Update the title.
     *
     * @param playlistItemEvent The PlaylistItemEvent with index as well as the item.
     */
    @Override
    public void onPlaylistItem(PlaylistItemEvent playlistItemEvent) {
        String currentTitle = playlistItemEvent.getPlaylistItem().getTitle();
        // A null title or description becomes "", so the text flags never receive null.
        currentTitle = currentTitle == null ? "" : currentTitle;
        String currentDescription = playlistItemEvent.getPlaylistItem().getDescription();
        currentDescription = currentDescription == null ? "" : currentDescription;
        titleText.setValue(currentTitle);
        descriptionText.setValue(currentDescription);
        playlistIndex = playlistItemEvent.getIndex();

        // Reset the suppressed flag for the new item
        suppressed = false;
    }

    /**
     * Set the UI controls to their initial state.
     */
    @Override
    public void onReady(ReadyEvent readyEvent) {
        resetState();
    }

    /**
     * Temporarily hide the UI controls.
     */
    @Override
    public void onSeek(SeekEvent seekEvent) {
        // Hide the UI unless the related playlist helper is active
        NativeRateController relatedHelper = playerModel.playlistCache;
        // A null helper counts as inactive. playerModel is nulled by release, so seek events after
        // release throw NullPointerException.
        if (relatedHelper == null || !relatedHelper.isActive()) {
            setUiLayerVisibility(false);
        }
    }

    /**
     * Show the UI controls.
     */
    @Override
    public void onSeeked(SeekedEvent seekedEvent) {
        // Show the UI unless the related playlist helper is active
        NativeRateController relatedHelper = playerModel.playlistCache;
        if (relatedHelper == null || !relatedHelper.isActive()) {
            setUiLayerVisibility(true);
        }
    }

    /**
     * Hide the controls after a setup error.
     */
    @Override
    public void onSetupError(SetupErrorEvent setupErrorEvent) {
        errorOccurred = true;
        resetControls();
    }

    /**
     * Updates the seek controls for live and live DVR streams.
     */
    @Override
    public void onTime(TimeEvent timeEvent) {
        // && binds tighter than ||, so this returns when the duration is -1 and the stream is
        // already live, or below -1 and already live DVR. Repeated ticks then leave the seek flags
        // untouched. Example: ticks of -1, -1 update once, then return.
        if (timeEvent.getDuration() == -1 && live || timeEvent.getDuration() < -1 && liveDvr) {
            return;
        }
        // live dvr events will return duration < -1
        if (timeEvent.getDuration() < -1) {
            liveDvr = true;
            seekVisible.setValue(true);
            seekBarVisible.setValue(true);
        } else {
            // Durations of 0 or more clear both flags but leave the seek flags as they were;
            // onPlay and onPause show them again.
            liveDvr = false;
        }
        // The ranges are disjoint, so live and liveDvr are never both true after this method.
        if (timeEvent.getDuration() == -1) {
            live = true;
            seekVisible.setValue(false);
            seekBarVisible.setValue(false);
        } else {
            live = false;
        }
    }

    /**
     * Constructor for the ControlsViewModel.
     */
    public ControlsViewModel(@NonNull UiStateController uiStateController,
                             @NonNull PlayerController playerController,
                             @NonNull PlaybackController playbackController,
                             @NonNull SelectionListener selectionListener,
                             @NonNull PlayerEventSource playerEventSource,
                             @NonNull ControlBarEventBus controlBarEventBus,
                             @NonNull PlaybackEventBus playbackEventBus,
                             @NonNull PlaylistEventDispatcher playlistEventDispatcher,
                             @NonNull SeekDispatcher seekDispatcher,
                             @NonNull AdvertisingEventDispatcher advertisingEventDispatcher,
                             @NonNull FullscreenDispatcher fullscreenDispatcher,
                             @NonNull CastEventRegistry castEventRegistry,
                             @NonNull AutoHideController autoHideController,
                             @NonNull UiLayerRegistry uiLayerRegistry,
                             @NonNull ControlsContainer controlsContainer,
                             PlayerStateTracker playerStateTracker,
                             @NonNull CastingController castingController) {
        super(controlBarEventBus, uiLayerRegistry, uiStateController, autoHideController,
                playerStateTracker);
        // Dereferenced without null checks in setCasting, toggleControls, shouldShowUi and several
        // handlers, so it must not be null.
        this.playerState = playerStateTracker;
        // Create the model
        this.playVisible = new MutableLiveData();
        this.pauseVisible = new MutableLiveData();
        this.playlistNavVisible = new MutableLiveData();
        this.seekVisible = new MutableLiveData();
        this.seekBarVisible = new MutableLiveData();
        this.bufferingVisible = new MutableLiveData();
        this.spinnerVisible = new MutableLiveData();
        this.fullscreenActive = new MutableLiveData();
        this.titleText = new MutableLiveData();
        this.titleVisible = new MutableLiveData();
        this.descriptionText = new MutableLiveData();
        this.descriptionVisible = new MutableLiveData();
        this.castingVisible = new MutableLiveData();
        this.fullscreenFlag = new MutableLiveData();
        this.adControlsVisible = new MutableLiveData();
        this.renderer = castingController;
        this.playerModel = playerController;
        this.playbackController = playbackController;
        this.uiModule = selectionListener;
        this.playbackEvents = playbackEventBus;
        this.playlistEvents = playlistEventDispatcher;
        this.timeEvents = seekDispatcher;
        this.lifecycleEvents = playerEventSource;
        this.adEvents = advertisingEventDispatcher;
        this.interaction = controlsContainer;
        this.fullscreenEvents = fullscreenDispatcher;
        this.castEvents = castEventRegistry;
    }

    /**
     * Hide all controls to account for errors.
     */
    private void resetControls() {
        // If the tracker already reports ERROR, shouldShowUi yields true (unless in an ad break or
        // suppressed). The layer then stays up while every control below is hidden.
        setUiLayerVisibility(shouldShowUi());
        playlistNavVisible.setValue(false);
        seekVisible.setValue(false);
        seekBarVisible.setValue(false);
        bufferingVisible.setValue(false);
        spinnerVisible.setValue(false);

        playVisible.setValue(false);
        pauseVisible.setValue(false);
        castingVisible.setValue(false);
        adControlsVisible.setValue(false);
    }

    /**
     * @return {@code true} if we should force display of the control bar
     *
     * This method will read the current player state. In certain states, the UI must be visible.
     */
    private boolean shouldShowUi() {
        PlayerStateTracker stateTracker = playerState;
        PlayerState state = stateTracker.state;
        // In these states the layer is forced visible. An ad break or suppression overrides all of
        // them.
        return (state == PlayerState.BUFFERING
                || state == PlayerState.ERROR
                || stateTracker.castActive
                || state == PlayerState.PAUSED
                || state == PlayerState.COMPLETE)
                && !stateTracker.adBreakActive && !suppressed;
    }
}
