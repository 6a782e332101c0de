/*
 * Control-bar view model that turns player, playlist, caption, seek, buffer and ad events into
 * LiveData values the control bar observes, and passes user actions on to the playback, settings,
 * playlist and caption controllers. The constructor only stores its collaborators and creates
 * empty LiveData holders. setup() then subscribes this object to every dispatcher and seeds the
 * initial values. unsubscribe() removes those subscriptions and must run before release(), because
 * release() nulls the dispatchers and controllers that unsubscribe() dereferences. Event handlers
 * share a few counters and flags: the current item index, playlist size, caption index and the
 * ad-break flag. Together with the superclass's suppressed flag, these decide visibility and the
 * next-item icon.
 */
package com.jwplayer.ui.ads;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jwplayer.media.NativeRateController;
import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.PlayerState;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.events.AdBreakEndEvent;
import com.jwplayer.pub.api.events.AdBreakStartEvent;
import com.jwplayer.pub.api.events.BufferChangeEvent;
import com.jwplayer.pub.api.events.BufferEvent;
import com.jwplayer.pub.api.events.CaptionsChangedEvent;
import com.jwplayer.pub.api.events.CaptionsListEvent;
import com.jwplayer.pub.api.events.ErrorEvent;
import com.jwplayer.pub.api.events.FirstFrameEvent;
import com.jwplayer.pub.api.events.FullscreenEvent;
import com.jwplayer.pub.api.events.MuteEvent;
import com.jwplayer.pub.api.events.PauseEvent;
import com.jwplayer.pub.api.events.PlayEvent;
import com.jwplayer.pub.api.events.PlaybackRateChangedEvent;
import com.jwplayer.pub.api.events.PlaylistCompleteEvent;
import com.jwplayer.pub.api.events.PlaylistEvent;
import com.jwplayer.pub.api.events.PlaylistItemEvent;
import com.jwplayer.pub.api.events.ReadyEvent;
import com.jwplayer.pub.api.events.SeekEvent;
import com.jwplayer.pub.api.events.SeekedEvent;
import com.jwplayer.pub.api.events.SetupErrorEvent;
import com.jwplayer.pub.api.events.TimeEvent;
import com.jwplayer.pub.api.events.listeners.AdvertisingEvents;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.media.captions.Caption;
import com.jwplayer.pub.api.media.captions.CaptionType;
import com.jwplayer.pub.api.media.markers.CueMarker;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;
import com.jwplayer.pub.api.ui.models.SeekRange;
import com.jwplayer.pub.ui.viewmodels.ControlbarViewModel;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.bridge.PlayerController;
import app.bridge.PlayerStateTracker;
import app.events.AdvertisingEventDispatcher;
import app.events.BufferChangeDispatcher;
import app.events.CaptionsDispatcher;
import app.events.ControlBarEventBus;
import app.events.FullscreenDispatcher;
import app.events.PlaybackEventBus;
import app.events.PlayerEventSource;
import app.events.PlaylistController;
import app.events.PlaylistEventDispatcher;
import app.events.SeekDispatcher;
import app.events.SeekRangeEventDispatcher;
import app.player.jw.SelectionListener;
import com.jwplayer.playback.CaptionSelector;
import com.jwplayer.playback.PlaybackController;
import com.jwplayer.thumbnails.ThumbnailProvider;
import com.jwplayer.ui.AutoHideController;
import com.jwplayer.ui.UiLayerRegistry;
import com.jwplayer.ui.images.ImageProvider;
import com.jwplayer.ui.ChapterCallbacks;
import com.jwplayer.ui.PlaylistToggler;
import com.jwplayer.ui.SettingsMenuController;
import com.jwplayer.ui.state.ControlbarSettings;
import com.jwplayer.ui.state.UiStateController;
import com.jwplayer.core.events.range.SeekRangeEvent;
import com.jwplayer.core.events.range.SeekRangeEventType;
import com.jwplayer.core.events.range.SeekRangeEvents;
import com.longtailvideo.jwplayer.core.events.types.AdEventType;
import com.longtailvideo.jwplayer.core.events.types.BufferEventType;
import com.longtailvideo.jwplayer.core.events.types.CaptionEventType;
import com.longtailvideo.jwplayer.core.events.types.ErrorEventType;
import com.longtailvideo.jwplayer.core.events.types.FullscreenType;
import com.longtailvideo.jwplayer.core.events.types.VideoEventType;
import com.longtailvideo.jwplayer.core.events.types.PlaylistEventType;
import com.longtailvideo.jwplayer.core.events.types.SeekType;
import com.longtailvideo.jwplayer.core.events.types.VolumeType;
import com.longtailvideo.jwplayer.playback.controller.ExoPlaybackController;
import app.playlist.PlaylistItemHolder;
import app.playlist.PlaylistItemsHolder;
import pelvador.PelvaDorController;
import pelvador.RelatedListener;
import webbridge.ResultListener;
import web.WebViewHost;

public final class ControlBarViewModelImpl extends UiLayerViewModel implements SeekRangeEvents.OnSeekRangeListener,
    JWPlayer.PlayerInitializationListener,
    AdvertisingEvents.OnAdBreakEndListener,
    AdvertisingEvents.OnAdBreakStartListener,
    VideoPlayerEvents.OnBufferChangeListener,
    VideoPlayerEvents.OnBufferListener,
    VideoPlayerEvents.OnCaptionsChangedListener,
    VideoPlayerEvents.OnCaptionsListListener,
    VideoPlayerEvents.OnErrorListener,
    VideoPlayerEvents.OnFirstFrameListener,
    VideoPlayerEvents.OnFullscreenListener,
    VideoPlayerEvents.OnMuteListener,
    VideoPlayerEvents.OnPauseListener,
    VideoPlayerEvents.OnPlayListener,
    VideoPlayerEvents.OnPlaybackRateChangedListener,
    VideoPlayerEvents.OnPlaylistCompleteListener,
    VideoPlayerEvents.OnPlaylistItemListener,
    VideoPlayerEvents.OnPlaylistListener,
    VideoPlayerEvents.OnReadyListener,
    VideoPlayerEvents.OnSeekListener,
    VideoPlayerEvents.OnSeekedListener,
    VideoPlayerEvents.OnSetupErrorListener,
    VideoPlayerEvents.OnTimeListener,
    ControlbarViewModel,
    ResultListener,
    RelatedListener
{
  /* Responsible for pushing playback state information down to the UI. */

  private PlaybackEventBus videoEvents;

  /**
   * Source of playlist, playlist-item and playlist-complete events; nulled by release().
   */
  private PlaylistEventDispatcher playlistEvents;

  /**
   * Despite its type, this object is used only to subscribe to and unsubscribe from
   * VolumeType.MUTE events.
   */
  private PlaylistController muteEvents;

  private FullscreenDispatcher fullscreenEvents;

  private SeekDispatcher seekEvents;

  private CaptionsDispatcher captionEvents;

  private BufferChangeDispatcher bufferEvents;

  private PlayerEventSource setupEvents;

  private AdvertisingEventDispatcher advertisingEvents;

  /**
   * Assigned only in onPlayerInitialized and not read anywhere in this class.
   */
  private JWPlayer player;
  /**
   * Set to true by onError and reset to false by onPlaylistItem, so a new item starts without the
   * error flag.
   */
  private boolean hasError = false;
  /**
   * This flag is set by both onAdBreakStart and onReady and is cleared only in onPlay. It is
   * separate from playerStateTracker.adBreakActive, which the other visibility checks read. A ready
   * player therefore keeps its controls hidden through buffering until the first play.
   */
  public boolean inAdBreak = false;
  /**
   * Index of the item from the last onPlaylistItem event. next() and updateNextItemVisibility
   * compare it with playlistSize.
   */
  private int currentItemIndex = 0;
  /**
   * Item count from the last onPlaylist event. It stays 0 until that event arrives, so next() does
   * nothing before then.
   */
  private int playlistSize = 0;
  /**
   * Caption track last reported by the caption events, where 0 means captions are off.
   * toggleCaptions reads it to choose between track 1 and track 0.
   */
  private int captionIndex = 0;
  /**
   * Written by toggleCaptions only.
   */
  private boolean captionsEnabled = false;
  /**
   * Copied from the UI config in setup; this class does not read it afterwards.
   */
  public boolean menuDisplayed;
  public boolean chapterMenuDisplayed;

  private PlayerController playerController;
  private PlayerStateTracker playerStateTracker;
  @NonNull
  private final WebViewHost webViewHost;
  private final PlaybackController playbackController;
  private PelvaDorController pelvaDorController;
  private SelectionListener selectionListener;
  private PlaylistToggler playlistToggler;
  private SettingsMenuController settingsMenuController;
  private SettingsMenuViewModelImpl settingsMenuViewModel;
  private Handler handler;
  private ThumbnailProvider thumbnailProvider;
  private ControlsContainer controlsContainer;
  private SeekRangeEventDispatcher seekRangeEvents;
  private ChapterCallbacks chapterCallbacks;
  private CaptionSelector captionSelector;
  private final ImageProvider imageProvider;

  private MutableLiveData<Double> currentPlaybackPosition;
  private MutableLiveData<Double> playbackDuration;
  private MutableLiveData<Boolean> isMuted;
  private MutableLiveData<Boolean> closedCaptionsToggleVisible;
  private MutableLiveData<Boolean> closedCaptionActive;
  private MutableLiveData<Boolean> settingsAvailable;
  private MutableLiveData<Boolean> isLive;
  private MutableLiveData<Boolean> isDVR;
  private MutableLiveData<ControlbarSettings> contentType;
  private MutableLiveData<Boolean> atLiveEdge;
  private MutableLiveData<Boolean> multiItemPlaylist;
  private MutableLiveData<Boolean> relatedShelf;
  private MutableLiveData<Boolean> relatedModeNone;
  private MutableLiveData<Boolean> playlistVisible;
  private MutableLiveData<Boolean> nextPlaylistItemIconVisible;
  private MutableLiveData<Boolean> fullScreen;
  private MutableLiveData<Integer> bufferProgressPosition;
  private MutableLiveData<List<CueMarker>> cueMarkers;
  private MutableLiveData<Integer> thumbnailPreview;
  /**
   * Raw LiveData holding whatever thumbnailProvider.getThumbnail returns for a seek position;
   * written only by updateThumbnailOnSeek.
   */
  private MutableLiveData thumbnailOnSeek;
  private MutableLiveData<List<Caption>> closedCaptionList;
  private MutableLiveData<Double> playbackRate;
  private MutableLiveData<SeekRange> seekRange;
  private MutableLiveData<Boolean> errorMode;
  private MutableLiveData<Boolean> seeking;
  private MutableLiveData<String> chapterTitle;
  private MutableLiveData<String> currentItemDescription;

  public ControlBarViewModelImpl(@NonNull Handler mainThreadHandler,
      @NonNull UiStateController uiStateController,
      @NonNull PlayerController playerController,
      @NonNull PlaybackController playbackController,
      @NonNull SelectionListener selectionListener,
      @NonNull PelvaDorController pelvaDorController,
      @NonNull PlayerEventSource setupEvents,
      @NonNull PlaybackEventBus videoEvents,
      @NonNull PlaylistEventDispatcher playlistEvents,
      @NonNull PlaylistController muteEvents,
      @NonNull FullscreenDispatcher fullscreenEvents,
      @NonNull SeekDispatcher seekEvents,
      @NonNull CaptionsDispatcher captionEvents,
      @NonNull BufferChangeDispatcher bufferEvents,
      @NonNull ControlBarEventBus controlBarEventBus,
      @NonNull WebViewHost webViewHost,
      @NonNull AdvertisingEventDispatcher advertisingEvents,
      @NonNull PlaylistToggler playlistToggler,
      @NonNull SettingsMenuController settingsMenuController,
      @NonNull SettingsMenuViewModelImpl settingsMenuViewModelImpl,
      @NonNull AutoHideController uiContainer,
      @NonNull UiLayerRegistry uiLayerRegistry,
      @NonNull ThumbnailProvider thumbnailProvider,
      @NonNull ControlsContainer controlsContainer,
      @NonNull SeekRangeEventDispatcher seekRangeEventDispatcher,
      @NonNull PlayerStateTracker playerStateTracker,
      ChapterCallbacks chapterCallbacks,
      CaptionSelector captionSelector,
      ImageProvider imageProvider
  )
  {
    // The base class receives the control-bar event bus, layer registry, UI state, auto-hide
    // container and the tracker argument.
    super(controlBarEventBus, uiLayerRegistry, uiStateController, uiContainer, playerStateTracker);
    this.videoEvents = videoEvents;
    this.playlistEvents = playlistEvents;
    this.muteEvents = muteEvents;
    this.fullscreenEvents = fullscreenEvents;
    this.seekEvents = seekEvents;
    this.captionEvents = captionEvents;
    this.bufferEvents = bufferEvents;
    this.setupEvents = setupEvents;
    this.webViewHost = webViewHost;
    this.advertisingEvents = advertisingEvents;

    this.playerController = playerController;
    // The tracker this class reads comes from playerController.playerConfigStore, not from the
    // playerStateTracker argument, which goes only to the superclass.
    this.playerStateTracker = playerController.playerConfigStore;
    this.playbackController = playbackController;
    this.selectionListener = selectionListener;
    this.pelvaDorController = pelvaDorController;
    this.playlistToggler = playlistToggler;
    this.settingsMenuController = settingsMenuController;
    this.settingsMenuViewModel = settingsMenuViewModelImpl;
    this.handler = mainThreadHandler;
    this.thumbnailProvider = thumbnailProvider;
    this.controlsContainer = controlsContainer;
    this.seekRangeEvents = seekRangeEventDispatcher;
    this.chapterCallbacks = chapterCallbacks;
    this.captionSelector = captionSelector;
    this.imageProvider = imageProvider;

    // Every holder starts with no value; setup() gives most of them initial values, and the rest
    // stay unset until their first event.
    currentPlaybackPosition = new MutableLiveData<>();
    playbackDuration = new MutableLiveData<>();
    isMuted = new MutableLiveData<>();
    closedCaptionsToggleVisible = new MutableLiveData<>();
    settingsAvailable = new MutableLiveData<>();
    closedCaptionActive = new MutableLiveData<>();
    isLive = new MutableLiveData<>();
    isDVR = new MutableLiveData<>();
    contentType = new MutableLiveData<>();
    atLiveEdge = new MutableLiveData<>();
    multiItemPlaylist = new MutableLiveData<>();
    relatedShelf = new MutableLiveData<>();
    relatedModeNone = new MutableLiveData<>();
    playlistVisible = new MutableLiveData<>();
    nextPlaylistItemIconVisible = new MutableLiveData<>();
    fullScreen = new MutableLiveData<>();
    bufferProgressPosition = new MutableLiveData<>();
    cueMarkers = new MutableLiveData<>();
    thumbnailPreview = new MutableLiveData<>();
    thumbnailOnSeek = new MutableLiveData<>();
    closedCaptionList = new MutableLiveData<>();
    playbackRate = new MutableLiveData<>();
    seekRange = new MutableLiveData<>();
    errorMode = new MutableLiveData<>();
    seeking = new MutableLiveData<>();
    chapterTitle = new MutableLiveData<>();
    currentItemDescription = new MutableLiveData<>();
  }

  /**
   * Call once per player configuration, after construction. Registering twice would add this
   * listener to each dispatcher again.
   */
  @Override
  public void setup(final PlayerConfig playerConfig)
  {
    super.setup(playerConfig);
    final List<PlaylistItem> playlist = playerConfig.getPlaylist();

    // Title and description start empty, so observers see "" rather than null until onPlaylistItem
    // supplies real values.
    this.chapterTitle.setValue("");
    this.currentItemDescription.setValue("");
    // Registers for onNextItem and onRelatedItems, which can turn the multi-item flag on.
    this.pelvaDorController.listeners.add(this);

    // Various event subscriptions
    setupEvents.addListener(ErrorEventType.SETUP_ERROR, this);
    setupEvents.addListener(ErrorEventType.READY, this);

    videoEvents.addListener(VideoEventType.FIRST_FRAME, this);
    videoEvents.addListener(VideoEventType.PLAYBACK_RATE_CHANGED, this);

    videoEvents.addListener(VideoEventType.PLAY, this);
    videoEvents.addListener(VideoEventType.BUFFER, this);
    videoEvents.addListener(VideoEventType.PAUSE, this);

    videoEvents.addListener(VideoEventType.ERROR, this);

    playlistEvents.addListener(PlaylistEventType.PLAYLIST_ITEM, this);
    playlistEvents.addListener(PlaylistEventType.PLAYLIST, this);
    playlistEvents.addListener(PlaylistEventType.PLAYLIST_COMPLETE, this);

    muteEvents.addListener(VolumeType.MUTE, this);

    fullscreenEvents.addListener(FullscreenType.FULLSCREEN, this);

    seekEvents.addListener(SeekType.SEEKED, this);
    seekEvents.addListener(SeekType.SEEK, this);
    seekEvents.addListener(SeekType.TIME, this);

    captionEvents.addListener(CaptionEventType.CAPTIONS_LIST, this);
    captionEvents.addListener(CaptionEventType.CAPTIONS_CHANGED, this);

    bufferEvents.addListener(BufferEventType.BUFFER_CHANGE, this);

    advertisingEvents.addListener(AdEventType.AD_BREAK_START, this);
    advertisingEvents.addListener(AdEventType.AD_BREAK_END, this);

    seekRangeEvents.addListener(SeekRangeEventType.SEEK_RANGE, this);

    // reset initial data
    playbackDuration.setValue(0.0);
    currentPlaybackPosition.setValue(0.0);

    // Initial configuration of UI state
    isMuted.setValue(playerConfig.getMute());
    closedCaptionsToggleVisible.setValue(false);
    closedCaptionActive.setValue(false);
    settingsAvailable.setValue(false);
    fullScreen.setValue(false);
    isLive.setValue(false);
    isDVR.setValue(false);
    // A null playlist counts as a single item. For example, a configured playlist of three items
    // starts with the multi-item flag true, before any onPlaylist event.
    multiItemPlaylist.setValue(playlist != null && playlist.size() > 1);
    relatedShelf.setValue(false);
    relatedModeNone.setValue(false);
    chapterMenuDisplayed = playerConfig.getUiConfig().isChapterMenuDisplayed();
    menuDisplayed = playerConfig.getUiConfig().isMenuDisplayed();
    playlistVisible.setValue(playerConfig.getUiConfig().isPlaylistDisplayed());
    nextPlaylistItemIconVisible.setValue(false);

    final Handler handler = this.handler;
    final SettingsMenuViewModelImpl settingsMenuViewModel = this.settingsMenuViewModel;

    // LiveData.observeForever must be called on the main thread. On any other thread the
    // subscription is posted to the main-thread handler. The two paths differ only in the int
    // passed to BooleanObserver.
    if (Looper.myLooper() == Looper.getMainLooper())
    {
      settingsMenuViewModel.getHasAtLeastOneVisibleTab().observeForever(new BooleanObserver(this, 0));
    }
    else
    {
      handler.post(() -> observeTabs(settingsMenuViewModel));
    }

    contentType.setValue(ControlbarSettings.UNKNOWN);
    // Adds this object to the cueTexts registry, and unsubscribe() removes it again.
    playerController.eventListenersRegistry.cueTexts.add(this);

    // Caption list and playback rate stay null until onCaptionsList, onPlaybackRateChanged or
    // onPlaylistItem fills them.
    closedCaptionList.setValue(null);
    playbackRate.setValue(null);
    captionIndex = 0;
  }

  /**
   * Drops references to dispatchers and controllers. Any handler or unsubscribe() call after this
   * point that dereferences them would throw a NullPointerException, so unsubscribe() comes first.
   */
  @Override
  public void release()
  {
    super.release();

    videoEvents = null;
    playlistEvents = null;
    muteEvents = null;
    seekEvents = null;
    captionEvents = null;
    bufferEvents = null;
    setupEvents = null;
    advertisingEvents = null;
    seekRangeEvents = null;

    playerController = null;
    captionSelector = null;
    selectionListener = null;
    pelvaDorController = null;
  }

  /**
   * Mirrors each subscription made in setup, including the cueTexts and pelvaDorController
   * listener lists.
   */
  @Override
  public void unsubscribe()
  {
    super.unsubscribe();
    setupEvents.removeListener(ErrorEventType.SETUP_ERROR, this);
    setupEvents.removeListener(ErrorEventType.READY, this);

    videoEvents.removeListener(VideoEventType.FIRST_FRAME, this);
    videoEvents.removeListener(VideoEventType.PLAYBACK_RATE_CHANGED, this);
    videoEvents.removeListener(VideoEventType.PLAY, this);
    videoEvents.removeListener(VideoEventType.BUFFER, this);
    videoEvents.removeListener(VideoEventType.PAUSE, this);
    videoEvents.removeListener(VideoEventType.ERROR, this);

    playlistEvents.removeListener(PlaylistEventType.PLAYLIST, this);
    playlistEvents.removeListener(PlaylistEventType.PLAYLIST_ITEM, this);
    playlistEvents.removeListener(PlaylistEventType.PLAYLIST_COMPLETE, this);

    muteEvents.removeListener(VolumeType.MUTE, this);
    fullscreenEvents.removeListener(FullscreenType.FULLSCREEN, this);
    seekEvents.removeListener(SeekType.SEEK, this);
    seekEvents.removeListener(SeekType.SEEKED, this);
    seekEvents.removeListener(SeekType.TIME, this);
    captionEvents.removeListener(CaptionEventType.CAPTIONS_LIST, this);
    captionEvents.removeListener(CaptionEventType.CAPTIONS_CHANGED, this);
    bufferEvents.removeListener(BufferEventType.BUFFER_CHANGE, this);
    advertisingEvents.removeListener(AdEventType.AD_BREAK_START, this);
    advertisingEvents.removeListener(AdEventType.AD_BREAK_END, this);
    seekRangeEvents.removeListener(SeekRangeEventType.SEEK_RANGE, this);

    playerController.eventListenersRegistry.cueTexts.remove(this);
    pelvaDorController.listeners.remove(this);
  }

  /**
   * For example, isVisible = true builds the string playerInstance.trigger('controlbarVisibility',
   * {"visible":true}); and passes it to scriptRunner.a. A JSONException is only printed, and the
   * script is still sent with whatever the object holds.
   */
  @Override
  public void dispatchControlBarVisibilityEvent(boolean isVisible)
  {
    JSONObject data = new JSONObject();
    try
    {
      data.put("visible", isVisible);
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    String function = String.format("trigger('%s', %s);", "controlbarVisibility", data.toString());
    String script = String.format("playerInstance.%s", function);
    this.webViewHost.scriptRunner.a(script, true, true);
  }

  @Override
  public LiveData<Boolean> isClosedCaptionsToggleVisible()
  {
    return closedCaptionsToggleVisible;
  }

  @Override
  public LiveData<Boolean> isClosedCaptionActive()
  {
    return closedCaptionActive;
  }

  /**
   * When captionIndex is 0 (off), this selects track 1 and records captionsEnabled as true. For
   * any other index it selects track 0. captionIndex itself changes only when onCaptionsChanged or
   * onCaptionsList reports the new track.
   */
  @Override
  public void toggleCaptions()
  {
    this.captionsEnabled = (this.captionIndex == 0) ;
    this.captionSelector.selectCaptionTrack(this.captionIndex == 0 ? 1 : 0);
  }

  @Override
  public void openCaptionsMenu()
  {
    settingsMenuController.openCaptionsMenu();
  }

  @Override
  public void openPlaybackRatesMenu()
  {
    settingsMenuController.openPlaybackRatesMenu();
  }

  @Override
  public LiveData<Boolean> isSettingsAvailable()
  {
    return settingsAvailable;
  }

  @Override
  public LiveData<Boolean> isMuted()
  {
    return isMuted;
  }

  /**
   * A click while the menu is visible hides it; otherwise the click shows it.
   */
  @Override
  public void onSettingsClicked()
  {
    if (settingsMenuController.isMenuVisible())
    {
      if (settingsMenuController.isMenuVisible())
      {
        settingsMenuController.setMenuVisible(false);
      }
      return;
    }
    settingsMenuController.setMenuVisible(true);
  }

  @Override
  public LiveData<Boolean> isNextPlaylistItemIconVisible()
  {
    return nextPlaylistItemIconVisible;
  }

  /**
   * This only moves forward within the known playlist. With playlistSize 3, index 1 selects item
   * 2, and index 2 does nothing.
   */
  @Override
  public void next()
  {
    if (currentItemIndex < (playlistSize - 1))
    {
      selectionListener.onSelectedIndexChanged(currentItemIndex + 1);
    }
  }

  /**
   * After the fullscreen request, showUi() is called. The fullScreen LiveData is updated later by
   * onFullscreen, not here.
   */
  @Override
  public void setFullscreen(boolean value)
  {
    playerController.setFullscreen(value);
    showUi();
  }

  @Override
  public LiveData<Boolean> isFullScreen()
  {
    return fullScreen;
  }

  @Override
  public LiveData<Boolean> isPlaylistVisible()
  {
    return playlistVisible;
  }

  /**
   * Toggling the playlist hides the control UI and closes the settings menu if it is open.
   */
  @Override
  public void openPlaylistView()
  {
    playlistToggler.togglePlaylistVisibility();
    hideUi();
    if (settingsMenuController.isMenuVisible())
    {
      settingsMenuController.setMenuVisible(false);
    }
  }

  /**
   * Any open settings menu is closed before playback resumes, and the UI is shown afterwards.
   * pause() closes the menu the same way but does not call showUi().
   */
  @Override
  public void play()
  {
    if (settingsMenuController.isMenuVisible())
    {
      settingsMenuController.setMenuVisible(false);
    }
    playbackController.play();
    showUi();
  }

  @Override
  public void pause()
  {
    if (settingsMenuController.isMenuVisible())
    {
      settingsMenuController.setMenuVisible(false);
    }
    playbackController.pause();
  }

  @Override
  public LiveData<Double> getPlaybackRate()
  {
    return playbackRate;
  }

  @Override
  public void seek(double position)
  {
    playbackController.seek(position);
  }

  @Override
  public void resumeControlsAutoHide() {
    showUi();
  }

  @Override
  public void pauseControlsAutoHide() {
    hideUi();
  }

  @Override
  public LiveData<Double> getPlaybackDuration()
  {
    return playbackDuration;
  }

  @Override
  public LiveData<Double> getCurrentPlaybackPosition()
  {
    return currentPlaybackPosition;
  }

  @Override
  public LiveData<Integer> getBufferProgressPosition()
  {
    return bufferProgressPosition;
  }

  @Override
  public LiveData getUiState()
  {
    return super.getUiState();
  }

  @Override
  public LiveData<List<Caption>> getClosedCaptionList()
  {
    return closedCaptionList;
  }

  @Override
  public LiveData<Boolean> isMultiItemPlaylist()
  {
    return multiItemPlaylist;
  }

  @Override
  public LiveData<List<CueMarker>> getCueMarkers()
  {
    return cueMarkers;
  }

  @Override
  public LiveData<Integer> thumbnailPreview()
  {
    return thumbnailPreview;
  }

  @Override
  public LiveData getContentType()
  {
    return contentType;
  }

  @Override
  public LiveData<Boolean> isLive()
  {
    return isLive;
  }

  @Override
  public LiveData<Boolean> isDVR()
  {
    return isDVR;
  }

  @Override
  public MutableLiveData<Boolean> isAtLiveEdge()
  {
    return atLiveEdge;
  }

  @Override
  public LiveData thumbnailOnSeek()
  {
    return thumbnailOnSeek;
  }

  @Override
  public MutableLiveData<Boolean> isErrorMode()
  {
    return errorMode;
  }

  @Override
  public LiveData<Boolean> isSeeking()
  {
    return seeking;
  }

  /**
   * The three chapter getters return LiveData owned by chapterCallbacks, not fields of this class.
   */
  @Override
  public LiveData getCurrentChapterTitle()
  {
    return chapterCallbacks.getCurrentChapterTitle();
  }

  @Override
  public LiveData isChapterTitleVisible()
  {
    return chapterCallbacks.isChapterTitleVisible();
  }

  @Override
  public LiveData getChapterList()
  {
    return chapterCallbacks.getChapterList();
  }

  @Override
  public LiveData<SeekRange> getSeekRange()
  {
    return seekRange;
  }

  @Override
  public LiveData<Boolean> isRelatedShelf()
  {
    return relatedShelf;
  }

  @Override
  public LiveData<Boolean> isRelatedModeNone()
  {
    return relatedModeNone;
  }

  /**
   * The guard tests the LiveData field itself, not its value. The seek step is left to
   * playbackController.seekBack().
   */
  @Override
  public void seekBack10Seconds()
  {
    if (currentPlaybackPosition != null)
    {
      hideUi();
      if (settingsMenuController.isMenuVisible())
      {
        settingsMenuController.setMenuVisible(false);
      }
      playbackController.seekBack();
    }
  }

  /**
   * Only applies to DVR content with a known seek range, and seeks to that range's default live
   * position. Otherwise the call does nothing.
   */
  @Override
  public void jumpToLiveEdge()
  {
    Boolean isDVR = this.isDVR.getValue();
    if (isDVR != null && isDVR)
    {
      final SeekRange seekRange = this.seekRange.getValue();
      if (seekRange != null)
      {
        this.playbackController.seek((double) seekRange.getDefaultLivePosition());
      }
    }
  }

  @Override
  public void showChapterMenu()
  {
    chapterCallbacks.showChapterMenu();
  }

  /**
   * A non-null next item or related-items list only ever sets the multi-item flag to true;
   * onPlaylist is the handler that can set it back to false.
   */
  @Override
  public void onNextItem(PlaylistItemHolder playlistItemHolder)
  {
    if (playlistItemHolder.item != null)
    {
      multiItemPlaylist.setValue(true);
    }
  }

  @Override
  public void onRelatedItems(PlaylistItemsHolder playlistItemsHolder)
  {
    if (playlistItemsHolder.items != null)
    {
      multiItemPlaylist.setValue(true);
    }
  }

  /**
   * Visibility after an ad break follows the tracker's adBreakActive flag and the superclass's
   * suppressed flag, not inAdBreak.
   */
  @Override
  public void onAdBreakEnd(AdBreakEndEvent event)
  {
    setUiLayerVisibility(!(playerStateTracker.adBreakActive || suppressed));
  }

  @Override
  public void onAdBreakStart(AdBreakStartEvent event)
  {
    this.inAdBreak = true;
  }

  /**
   * Shows the layer while buffering unless inAdBreak is still set. After onReady, this keeps
   * controls hidden until the first onPlay.
   */
  @Override
  public void onBuffer(BufferEvent event)
  {
    setUiLayerVisibility(!inAdBreak);
  }

  /**
   * A duration of -1 (live) is skipped. For example, a duration of 200 at 50% gives 100. For DVR
   * the duration is negative, so -120 at 50% gives -60, and Math.abs stores 60.
   */
  @Override
  public void onBufferChange(BufferChangeEvent event)
  {
    if (event.getDuration() != -1)
    {
      int bufferProgress = (int)(event.getDuration() * event.getBufferPercent() / 100.0);
      bufferProgressPosition.setValue(Math.abs(bufferProgress));
    }
  }

  /**
   * Converts percentage cue positions into seconds against the current duration, treating an
   * unknown duration as 0.0. For example, with a duration of 200, "25%" becomes "50.0" and an end
   * of "75%" becomes "150.0".
   */
  @Override
  public void onResult(List val)
  {
    Double duration = this.getPlaybackDuration().getValue();
    if(duration == null)
    {
      duration = 0.0;
    }

    MutableLiveData<List<CueMarker>> cueMarkersTemp = this.cueMarkers;
    // The result is built in a copy, so the incoming list is left unchanged when entries are
    // replaced.
    List<CueMarker> progressiveCueMarkers  = new ArrayList<>(val);

    // Percentage-based cue positions are converted to seconds
    for (int i = 0; i < progressiveCueMarkers.size(); i++)
    {
      CueMarker marker = progressiveCueMarkers.get(i);

      // Only markers whose begin contains "%" are rewritten, and their end is converted only when
      // it contains "%" too. A begin that does not parse as a number throws NumberFormatException.
      if (marker.getBegin().contains("%"))
      {
        Double begin = Double.parseDouble(marker.getBegin().replace("%", ""));
        begin = (begin * duration) / 100d;
        String end = marker.getEnd();

        if (end != null && end.contains("%"))
        {
          end = String.valueOf(Double.parseDouble(marker.getEnd().replace("%", "")) * duration / 100);
        }

        progressiveCueMarkers.set(i, new CueMarker(String.valueOf(begin), end, marker.getText(), marker.getCueType()));
      }
    }
    cueMarkersTemp.setValue(progressiveCueMarkers);
  }

  @Override
  public void onCaptionsChanged(CaptionsChangedEvent event)
  {
    captionIndex = event.getCurrentTrack();
    closedCaptionActive.setValue(captionIndex > 0); // index 0 is off
  }

  /**
   * The toggle appears only when the list has index 0 plus at least one more track. For example,
   * two entries show it, and one entry hides it.
   */
  @Override
  public void onCaptionsList(CaptionsListEvent event)
  {
    List<Caption> val = event.getCaptions();
    closedCaptionList.setValue(val);
    captionIndex = event.getCurrentCaptionIndex();
    if (val.size() >= 2)
    {
      closedCaptionsToggleVisible.setValue(true);
      closedCaptionActive.setValue(captionIndex > 0); // index 0 is off
      return;
    }
    closedCaptionsToggleVisible.setValue(false);
  }

  @Override
  public void onError(ErrorEvent event)
  {
    hasError = true;
    handleError();
  }

  /**
   * The script text calls playerInstance.getCues(), serializes the result with JSON.stringify, and
   * passes it to WebResultHandler.getCues. It is handed to bridge.a with two true flags.
   */
  @Override
  public void onFirstFrame(FirstFrameEvent event)
  {
    String script = "WebResultHandler.getCues(JSON.stringify(playerInstance.getCues()));";
    playerController.bridge.a(script, true, true);
  }

  /**
   * Fullscreen changes can show or hide the next-item icon, which appears only in fullscreen.
   */
  @Override
  public void onFullscreen(FullscreenEvent event)
  {
    boolean isFullscreen = event.getFullscreen();
    fullScreen.setValue(isFullscreen);
    updateNextItemVisibility();
  }

  @Override
  public void onMute(MuteEvent event)
  {
    isMuted.setValue(event.getMute());
  }

  /**
   * A pause shows the layer unless an ad break is active or the layer is suppressed, and refreshes
   * the next-item icon.
   */
  @Override
  public void onPause(PauseEvent event)
  {
    setUiLayerVisibility(!(playerStateTracker.adBreakActive || suppressed));
    updateNextItemVisibility();
  }

  /**
   * Accessibility focus is turned on when the current media has only audio tracks. This casts
   * playerCore.get() to ExoPlaybackController, so another core type would throw
   * ClassCastException.
   */
  @Override
  public void onPlay(PlayEvent event)
  {
    uiContainer.setAccessibilityFocused(((ExoPlaybackController)playerController.playerCore.get()).hasOnlyAudioTracks());
    updateNextItemVisibility();

    // The first play after onReady or onAdBreakStart clears inAdBreak and recomputes visibility
    // from the tracker and suppressed flag.
    if (inAdBreak)
    {
      inAdBreak = false;
      setUiLayerVisibility(!(playerStateTracker.adBreakActive || suppressed));
    }
  }

  @Override
  public void onPlaybackRateChanged(PlaybackRateChangedEvent event)
  {
    playbackRate.setValue(event.getPlaybackRate());
  }

  @Override
  public void onPlayerInitialized(JWPlayer player)
  {
    this.player = player;
  }

  /**
   * Stores the size for next() and the next-item icon. The multi-item flag is true only for more
   * than one item, so an empty or single-item playlist sets it to false.
   */
  @Override
  public void onPlaylist(PlaylistEvent event)
  {
    playlistSize = event.getPlaylist().size();
    if (event.getPlaylist().size() > 1)
    {
      multiItemPlaylist.setValue(true);
    }
    else
    {
      multiItemPlaylist.setValue(false);
    }
  }

  @Override
  public void onPlaylistComplete(PlaylistCompleteEvent event)
  {
    setUiLayerVisibility(!(playerStateTracker.adBreakActive || suppressed));
  }

  /**
   * Per-item reset: cue markers are cleared, and captions, settings availability and error mode
   * are reset. The rate is re-read from the player.
   */
  @Override
  public void onPlaylistItem(PlaylistItemEvent event)
  {
    cueMarkers.setValue(new ArrayList<>());
    // Position and duration are zeroed only when the index changes, so an event for the same index
    // keeps the current progress.
    if (currentItemIndex != event.getIndex())
    {
      playbackDuration.setValue(0.0);
      currentPlaybackPosition.setValue(0.0);
    }
    currentItemIndex = event.getIndex();
    // The preview value is set to 101 and then to 103 if any track's kind is THUMBNAILS.
    // updateThumbnailTracks below applies the same check again.
    thumbnailPreview.setValue(101);

    List<Caption> tracks = event.getPlaylistItem().getTracks();
    if (tracks != null)
    {
      for (Caption caption : tracks)
      {
        if (caption.getKind().equals(CaptionType.THUMBNAILS))
        {
          thumbnailPreview.setValue(103);
        }
      }
    }

    closedCaptionList.setValue(null);
    closedCaptionsToggleVisible.setValue(false);
    settingsAvailable.setValue(false);
    hasError = false;
    errorMode.setValue(false);
    playbackRate.setValue(event.getPlayer().getPlaybackRate());
    updateThumbnailTracks(event.getPlaylistItem().getTracks());

    // A null title or description becomes "", so observers never receive null for either.
    String chapterTitle = event.getPlaylistItem().getTitle();
    String currentItemTitle = chapterTitle == null ? "" : chapterTitle;
    String description = event.getPlaylistItem().getDescription();
    String currentItemDescription = description != null ? description : "";

    this.chapterTitle.setValue(currentItemTitle);
    this.currentItemDescription.setValue(currentItemDescription);
  }

  /**
   * Hides the layer and sets inAdBreak, so onBuffer keeps the controls hidden until onPlay clears
   * the flag.
   */
  @Override
  public void onReady(ReadyEvent event)
  {
    inAdBreak = true;
    setUiLayerVisibility(false);
  }

  /**
   * The seeking flag is raised only when there is no NativeRateController in playlistCache or it
   * is inactive. onSeeked clears it under the same condition.
   */
  @Override
  public void onSeek(SeekEvent event)
  {
    NativeRateController nativeRateController = playerController.playlistCache;
    if (nativeRateController == null || !nativeRateController.isActive())
    {
      seeking.setValue(true);
    }
  }

  /**
   * Uses the last known duration, or 0.0 if none has arrived, so a seek before the first time
   * event is treated as VOD. The layer is always shown afterwards.
   */
  @Override
  public void onSeeked(SeekedEvent event)
  {
    Double duration = playbackDuration.getValue();
    if (duration == null)
    {
      duration = 0.0;
    }
    updateSeekState(event.getPosition(), duration);
    NativeRateController nativeRateController = playerController.playlistCache;
    if (nativeRateController == null || !nativeRateController.isActive())
    {
      seeking.setValue(false);
    }
    setUiLayerVisibility(true);
  }

  @Override
  public void onSetupError(SetupErrorEvent event)
  {
    handleError();
  }

  @Override
  public void onTime(TimeEvent event)
  {
    updateSeekState(event.getPosition(), event.getDuration());
  }

  /**
   * Shared by onError and onSetupError. The layer's visibility follows the ad-break and suppressed
   * flags, accessibility focus is forced on, and error mode is raised.
   */
  private void handleError()
  {
    setUiLayerVisibility(!(playerStateTracker.adBreakActive || suppressed));
    uiContainer.setAccessibilityFocused(true);
    errorMode.setValue(true);
  }

  /**
   * In error or complete state, or while the controls are hovered, accessibility-focused or
   * casting, a click changes nothing. If uiContainer is null these checks are skipped.
   */
  @Override
  public void displayClick(boolean isPlayerClicked)
  {
    AutoHideController uiContainer = this.uiContainer;
    if (uiContainer != null)
    {
      PlayerState state = playerStateTracker.state;
      if (state == PlayerState.ERROR || state == PlayerState.COMPLETE || uiContainer.controlsHovered || uiContainer.accessibilityFocused || uiContainer.casting)
      {
        return;
      }
    }

    setUiLayerVisibility(isPlayerClicked);
    if (isPlayerClicked)
    {
      showUi();
    }
  }

  @Override
  public void setControlBarVisibility(Boolean val)
  {
    setUiLayerVisibility(val);
  }

  private void observeTabs(SettingsMenuViewModelImpl settingsMenuViewModel)
  {
    settingsMenuViewModel.getHasAtLeastOneVisibleTab().observeForever(new BooleanObserver(this, 1));
  }

  /**
   * Both static helpers write the given value, which may be null, straight into settingsAvailable.
   */
  static void applySettingsAvailable(ControlBarViewModelImpl target, Boolean hasAtLeastOneVisibleTab) {
    target.settingsAvailable.setValue(hasAtLeastOneVisibleTab);
  }
  static void forwardSettingsAvailable(ControlBarViewModelImpl target, Boolean availability)
  {
    target.settingsAvailable.setValue(availability);
  }

  /**
   * Repeating the current value returns early. Otherwise, audio-only media, paused, buffering,
   * error or complete state, or an active cast keep the layer visible, subject to the ad-break and
   * suppressed flags. Any other state hides it.
   */
  @Override
  public void setSuppressed(boolean suppressed)
  {
    if (this.suppressed == suppressed)
    {
      return;
    }
    super.setSuppressed(suppressed);

    PlayerState state = this.playerStateTracker.state;

    boolean isError = state == PlayerState.ERROR;
    boolean isComplete = state == PlayerState.COMPLETE;

    // Keep the controls visible for audio tracks
    if (((ExoPlaybackController)playerController.playerCore.get()).hasOnlyAudioTracks() || isError || PlayerState.PAUSED == state || PlayerState.BUFFERING == state || playerStateTracker.castActive || isComplete)
    {
      boolean visible = !(playerStateTracker.adBreakActive || this.suppressed);
      setUiLayerVisibility(visible);
      return;
    }

    setUiLayerVisibility(false);
  }

  @Override
  public void onSeekRange(SeekRangeEvent event)
  {
    seekRange.setValue(event.seekRange);
  }
  /**
   * Stores the thumbnail for a seek position in thumbnailOnSeek, from which the seek bar can read
   * a preview image.
   */
  public void updateThumbnailOnSeek(double position)
  {
    thumbnailOnSeek.setValue(thumbnailProvider.getThumbnail(position));
  }

  /*
   * Updates the UI internal state with the provided position and
   * duration.
   */
  private void updateSeekState(double position, double duration)
  {
    // The duration encodes the content type: exactly -1 is live, below -1 is DVR, and anything
    // else, including 0, is VOD.
    if (duration == -1)
    {
      this.isLive.setValue(true);
      this.isDVR.setValue(false);
      this.contentType.setValue(ControlbarSettings.LIVE);
    }
    else if (duration < -1)
    {
      this.isDVR.setValue(true);
      this.isLive.setValue(false);
      this.contentType.setValue(ControlbarSettings.DVR);
    }
    else
    {
      this.contentType.setValue(ControlbarSettings.VOD);
      this.isLive.setValue(false);
      this.isDVR.setValue(false);
    }

    playbackDuration.setValue(duration);

    // If no seek range has arrived yet, 30 is used as the default live position.
    SeekRange defaultLiveSeekRange = this.seekRange.getValue();
    long defaultLivePosition = (defaultLiveSeekRange != null) ? defaultLiveSeekRange.getDefaultLivePosition() : 30L;

    // A negative position is shifted by the absolute duration. For example, a DVR position of -20
    // with a duration of -120 becomes 100.
    if (position < 0)
    {
      position += Math.abs(duration);
    }
    currentPlaybackPosition.setValue(position);
    // Live content is always at the live edge. For any other type, the check is position >= the
    // default live position, so a position of 45 against the default of 30 gives true.
    atLiveEdge.setValue(duration == -1 || position >= defaultLivePosition);
  }

  private void updateNextItemVisibility()
  {
    // The icon shows only in fullscreen with a later item available. An unset fullscreen value
    // counts as false. For example, index 0 of 2 in fullscreen shows it.
    boolean isNextPlaylistItemAvailable = currentItemIndex < (playlistSize - 1);
    Boolean fullscreenState = fullScreen.getValue();
    boolean isFullscreen = fullscreenState != null ? fullscreenState : false;
    nextPlaylistItemIconVisible.setValue(isFullscreen && isNextPlaylistItemAvailable);
  }

  /*
   * Marks the thumbnail preview as available when a thumbnails track is present.
   */
  private void updateThumbnailTracks(List<Caption> tracks)
  {
    // Like the loop in onPlaylistItem, this one skips a null track list.
    if (tracks == null)
    {
      return;
    }
    for (Caption track : tracks)
    {
      if (track.getKind() == CaptionType.THUMBNAILS)
      {
        this.thumbnailPreview.setValue(103);
      }
    }
  }
}
