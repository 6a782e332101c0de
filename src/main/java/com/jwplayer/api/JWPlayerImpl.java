/*
 * Implements the public player interface as a facade over a web-based player, a shared state
 * tracker and many typed event dispatchers, all passed in through the constructor. Most getters
 * return fields of the state tracker as they stand. Commands either call native controllers or
 * format JavaScript strings that are evaluated in the player web view. Event subscription maps
 * each public event type onto the dispatcher or listener collection that owns it. The object
 * registers itself for resume, pause and destroy lifecycle events. After destroy, setup does
 * nothing, and the UI view models and the analytics binding are released.
 */
package com.jwplayer.api;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.Rational;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

import com.google.android.gms.cast.framework.Session;
import com.jwplayer.cast.CastContextHolder;
import com.jwplayer.cast.CastManager;
import com.jwplayer.playback.AdClickThroughHandler;
import com.jwplayer.playback.AudioTrackController;
import com.jwplayer.playback.InstreamController;
import com.jwplayer.playback.JsCommandRunner;
import com.jwplayer.playback.MuteController;
import com.jwplayer.playback.PlaybackController;
import com.jwplayer.playback.PlayerWebViewLoader;
import com.jwplayer.playback.SubtitlesController;
import com.jwplayer.lifecycle.LifecycleEvent;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.lifecycle.LifecycleObserver;
import com.jwplayer.lifecycle.LifecycleResumeObserver;
import com.jwplayer.lifecycle.DestroyObserver;
import com.jwplayer.pub.api.ExoPlayerSettings;
import com.jwplayer.pub.api.FriendlyAdObstructions;
import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.PlayerState;
import com.jwplayer.pub.api.UiGroup;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.configuration.UiConfig;
import com.jwplayer.pub.api.events.EventListener;
import com.jwplayer.pub.api.events.EventType;
import com.jwplayer.pub.api.events.VisualQualityEvent;
import com.jwplayer.pub.api.events.WarningEvent;
import com.jwplayer.pub.api.events.listeners.ExternalLinkHandler;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.fullscreen.FullscreenHandler;
import com.jwplayer.pub.api.media.adaptive.QualityLevel;
import com.jwplayer.pub.api.media.ads.AdClient;
import com.jwplayer.pub.api.media.audio.AudioTrack;
import com.jwplayer.pub.api.media.captions.Caption;
import com.jwplayer.pub.api.media.playlists.ExternalMetadata;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;
import com.jwplayer.pub.api.ui.viewmodels.IBaseViewModel;
import com.jwplayer.pub.view.JWPlayerView;
import com.jwplayer.ui.AutoHideController;
import com.jwplayer.ui.UiGroupsController;
import com.jwplayer.ui.UiManager;
import com.jwplayer.ui.viewmodels.CenterControlsViewModel;
import com.jwplayer.ui.viewmodels.ControlbarViewModel;
import com.jwplayer.ui.viewmodels.NextUpViewModel;
import com.jwplayer.ui.viewmodels.OverlayViewModel;
import com.jwplayer.ui.models.UiViewModel;
import com.longtailvideo.jwplayer.BuildInfo;
import com.longtailvideo.jwplayer.LegacyPlayerBridge;
import com.longtailvideo.jwplayer.core.events.types.AdEventType;
import com.longtailvideo.jwplayer.core.events.types.AudioTrackEventType;
import com.longtailvideo.jwplayer.core.events.types.BufferChangeType;
import com.longtailvideo.jwplayer.core.events.types.CaptionEventType;
import com.longtailvideo.jwplayer.core.events.types.CastEventType;
import com.longtailvideo.jwplayer.core.events.types.ControlsEventType;
import com.longtailvideo.jwplayer.core.events.types.ErrorEventType;
import com.longtailvideo.jwplayer.core.events.types.FullscreenType;
import com.longtailvideo.jwplayer.core.events.types.LevelsType;
import com.longtailvideo.jwplayer.core.events.types.MetaType;
import com.longtailvideo.jwplayer.core.events.types.OpenCloseType;
import com.longtailvideo.jwplayer.core.events.types.PlayerState2;
import com.longtailvideo.jwplayer.core.events.types.PlaylistEventType;
import com.longtailvideo.jwplayer.core.events.types.RelatedType;
import com.longtailvideo.jwplayer.core.events.types.SeekType;
import com.longtailvideo.jwplayer.core.events.types.ViewableType;
import com.longtailvideo.jwplayer.core.events.types.VolumeType;
import com.longtailvideo.jwplayer.core.media.ExoPlayerHolder;
import com.longtailvideo.jwplayer.licensing.features.Feature;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONArray;

import app.analytics4.StartupTimingListener;
import app.analytics4.TimingCallbacks;

import app.bridge.JsPlaylistBridge;
import app.bridge.PlayerStateTracker;
import app.bridge.PlayerController;

import app.events.BaseEventDispatcher;

import fullscreen.FullscreenHolder;

import metadata.AnalyticsBinder;
import metadata.CaptionsAnalytics;
import metadata.TimedMetadataHolder;

import pip.PipController;

import player.ShareCommand;
import app.player.jw.ViewabilityTracker;
import app.player.jw.EventListener2;

import app.events.AdvertisingEventDispatcher;
import app.events.AudioTrackEventDispatcher;
import app.events.BufferChangeDispatcher;
import app.events.CaptionsDispatcher;
import app.events.LevelsEventRegistry;
import app.events.RelatedEventDispatcher;
import app.events.FullscreenDispatcher;
import app.events.SeekDispatcher;
import app.events.ViewableDispatcher;
import app.events.CastEventRegistry;
import app.events.PlaylistController;
import app.events.ControlBarEventBus;
import app.events.PlayerEventSource;
import app.events.DisplayModel;
import app.events.PlaybackEventBus;
import app.events.PlaylistEventDispatcher;
import app.events.VolumeController;

/**
 * Apart from the timing listener set and three flags, every collaborator is injected. The resume,
 * pause and destroy callbacks arrive through the lifecycle dispatcher given to the constructor.
 */
public final class JWPlayerImpl implements LifecycleObserver, LifecycleResumeObserver, DestroyObserver, JWPlayer {
    /**
     * Startup timing listeners that are told about setup, pause and resume. The copy-on-write set
     * ignores duplicate adds, and it lets the loops below iterate over a snapshot while another
     * thread adds a listener.
     */
    private CopyOnWriteArraySet<TimingCallbacks> listeners = new CopyOnWriteArraySet<>();
    /**
     * Defers work, such as the web view resume notice and PiP activity registration, to a later
     * turn of its looper instead of running it inside the calling method.
     */
    private final Handler handler;
    private JWPlayerView playerView;
    private WebView webView;
    private PlayerController playerController;
    /**
     * Web view loader whose resume notice the constructor posts to the handler.
     */
    private final PlayerWebViewLoader bridge;
    private PlayerStateTracker stateModel;
    private FullscreenHolder fullscreenController;
    private LegacyPlayerBridge mediaProvider;
    private ShareCommand playlistNavigator;
    private final InstreamController jsExecutor;
    private final AdClickThroughHandler adClickHandler;
    private final MuteController volumeBridge;
    private TimedMetadataHolder timedMetadataListeners;
    private JsPlaylistBridge playlistItemCallback;
    private CaptionsAnalytics eventMessageListeners;
    private ExoPlayerSettings exoPlayerSettings;
    private FriendlyAdObstructions friendlyAdObstructions;
    private StartupTimingListener relatedListener;

    /**
     * Starts true and afterwards mirrors the visibility the subtitles container reports after
     * setCaptionsRendering changes it.
     */
    private boolean captionsRendering = true;
    /**
     * Set in onDestroy and never cleared; setup checks it and returns early once the player is
     * destroyed.
     */
    private boolean destroyed;
    private ViewabilityTracker lifecycleListeners;
    private BaseEventDispatcher errorReporter;
    private ViewableDispatcher playlistListener;
    private PlaybackEventBus playerEvents;
    private AdvertisingEventDispatcher adBreakEvents;
    private AudioTrackEventDispatcher audioTrackEvents;
    private BufferChangeDispatcher bufferChangeEvents;
    private CaptionsDispatcher captionEvents;
    private ControlBarEventBus controlBarEventBus;
    private VolumeController metadataEvents;
    private PlaylistEventDispatcher playlistEvents;
    private LevelsEventRegistry levelsEvents;
    private RelatedEventDispatcher relatedEvents;
    private DisplayModel pipEvents;
    private SeekDispatcher seekEvents;
    private ViewableDispatcher viewableDispatcher;
    private PlaylistController volumeEvents;
    private PlayerEventSource setupEvents;
    private FullscreenDispatcher fullscreenEvents;
    private CastEventRegistry castEvents;

    private UiManager uiManager;
    private AutoHideController autoHideController;
    private UiGroupsController uiGroupsController;
    private PipController pipController;
    private AnalyticsBinder analyticsBinder;

    private final JsCommandRunner jsCommandRunner;

    private final AudioTrackController audioTrackController;
    private final SubtitlesController subtitlesController;
    private final PlaybackController playbackController;
    private EventListener2 pluginController;

    /**
     * Kept here so the getter returns the last requested value even when no fullscreen handler is
     * installed.
     */
    private boolean allowFullscreenPortrait;

    /**
     * Stores the collaborators, then does startup work in a fixed order: lifecycle registration, a
     * posted resume notice to the web view loader, and the setup timing mark. The related listener
     * must be in the timing set before notifySetup runs, otherwise its markSetup call would be
     * missed.
     */
    public JWPlayerImpl(LifecycleEventDispatcher lifecycleEventDispatcher,
                        Handler handler,
                        JWPlayerView view,
                        WebView webView,
                        PlayerController playerController,
                        PlayerWebViewLoader bridge,
                        PlayerStateTracker stateModel,
                        FullscreenHolder fullscreenController,
                        LegacyPlayerBridge mediaProvider,
                        TimedMetadataHolder timedMetadataListeners,
                        JsPlaylistBridge playlistItemCallback,
                        CaptionsAnalytics eventMessageListeners,
                        ExoPlayerSettings exoPlayerSettings,
                        FriendlyAdObstructions friendlyAdObstructions,
                        StartupTimingListener relatedListener,
                        ViewabilityTracker lifecycleListeners,
                        BaseEventDispatcher errorReporter,
                        ViewableDispatcher playlistListener,
                        PlaybackEventBus playerEvents,
                        AdvertisingEventDispatcher adBreakEvents,
                        AudioTrackEventDispatcher audioTrackEvents,
                        BufferChangeDispatcher bufferChangeEvents,
                        CaptionsDispatcher captionEvents,
                        ControlBarEventBus controlBarEventBus,
                        VolumeController metadataEvents,
                        PlaylistEventDispatcher playlistEvents,
                        LevelsEventRegistry levelsEvents,
                        RelatedEventDispatcher relatedEvents,
                        DisplayModel pipEvents,
                        SeekDispatcher seekEvents,
                        ViewableDispatcher viewableDispatcher,
                        PlaylistController volumeEvents,
                        PlayerEventSource setupEvents,
                        FullscreenDispatcher fullscreenEvents,
                        CastEventRegistry castEvents,
                        UiManager uiManager,
                        AutoHideController autoHideController,
                        UiGroupsController uiGroupsController,
                        PipController pipController,
                        AnalyticsBinder analyticsBinder,
                        ShareCommand playlistNavigator,
                        InstreamController jsExecutor,
                        AdClickThroughHandler adClickHandler,
                        JsCommandRunner jsCommandRunner,
                        AudioTrackController audioTrackController,
                        SubtitlesController subtitlesController,
                        EventListener2 pluginController,
                        MuteController volumeBridge,
                        PlaybackController playbackController) {
        this.handler = handler;
        this.playerView = view;
        this.webView = webView;
        this.playerController = playerController;
        this.bridge = bridge;
        this.stateModel = stateModel;
        this.fullscreenController = fullscreenController;
        this.mediaProvider = mediaProvider;
        this.playlistNavigator = playlistNavigator;
        this.jsExecutor = jsExecutor;
        this.adClickHandler = adClickHandler;
        this.volumeBridge = volumeBridge;
        this.timedMetadataListeners = timedMetadataListeners;
        this.playlistItemCallback = playlistItemCallback;
        this.eventMessageListeners = eventMessageListeners;
        this.exoPlayerSettings = exoPlayerSettings;
        this.friendlyAdObstructions = friendlyAdObstructions;
        this.relatedListener = relatedListener;
        this.lifecycleListeners = lifecycleListeners;
        this.errorReporter = errorReporter;
        this.playlistListener = playlistListener;
        this.playerEvents = playerEvents;
        this.adBreakEvents = adBreakEvents;
        this.audioTrackEvents = audioTrackEvents;
        this.bufferChangeEvents = bufferChangeEvents;
        this.captionEvents = captionEvents;
        this.controlBarEventBus = controlBarEventBus;
        this.metadataEvents = metadataEvents;
        this.playlistEvents = playlistEvents;
        this.levelsEvents = levelsEvents;
        this.relatedEvents = relatedEvents;
        this.pipEvents = pipEvents;
        this.seekEvents = seekEvents;
        this.viewableDispatcher = viewableDispatcher;
        this.volumeEvents = volumeEvents;
        this.setupEvents = setupEvents;
        this.fullscreenEvents = fullscreenEvents;
        this.castEvents = castEvents;
        this.uiManager = uiManager;
        this.autoHideController = autoHideController;
        this.uiGroupsController = uiGroupsController;
        this.pipController = pipController;
        this.analyticsBinder = analyticsBinder;
        this.jsCommandRunner = jsCommandRunner;
        this.audioTrackController = audioTrackController;
        this.subtitlesController = subtitlesController;
        this.pluginController = pluginController;
        this.playbackController = playbackController;
        // Registering for these three events is what makes the dispatcher call onResume, onPause
        // and onDestroy on this object.
        lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_RESUME, this);
        lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_PAUSE, this);
        lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_DESTROY, this);
        // Posted rather than called directly, so the loader is notified on a later turn of the
        // handler's looper, after the constructor has returned.
        handler.post(bridge::notifyOnResume);
        listeners.add(relatedListener);
        notifySetup();
    }

    /**
     * Calls markSetup on every registered timing listener. With the constructor as written, the
     * set holds just the related listener at that point.
     */
    private void notifySetup() {
        for (TimingCallbacks listener : listeners) {
            listener.markSetup();
        }
    }

    @Override
    public String getVersionCode() {
        // Appends BuildInfo.version to a fixed prefix after a plus sign; for a build value v the
        // result reads 4.19.0+v.
        return String.format("4.19.0+%s", BuildInfo.version);
    }


    /**
     * This getter and the similar ones below issue no command to the web player and only return
     * what the state tracker currently holds.
     */
    @Override
    public PlayerState getState() {
        return stateModel.state;
    }

    @Override
    public List<PlaylistItem> getPlaylist() {
        return stateModel.playlist;
    }

    @Override
    public PlaylistItem getPlaylistItem(int index) {
        // Returns null when no playlist is cached. Otherwise it relies on List.get, so an index
        // outside 0 to size minus one throws IndexOutOfBoundsException.
        PlaylistItem item = null;
        if (stateModel.playlist != null) {
            item = stateModel.playlist.get(index);
        }
        return item;
    }

    @Override
    public PlaylistItem getPlaylistItem() {
        return stateModel.currentItem;
    }

    @Override
    public int getPlaylistIndex() {
        return stateModel.playlistIndex;
    }

    @Override
    public void setVolume(int volume) {
        // The cast to float makes the command carry a decimal value: a volume of 50 becomes
        // playerInstance.setVolume(50.0); which is then evaluated through the mute controller's
        // script runner. The value is not range-checked here.
        volumeBridge.scriptRunner.execute(String.format("playerInstance.setVolume(%s);", (float) volume), true, true);
    }

    @Override
    public int getVolume() {
        return stateModel.volume;
    }

    @Override
    public void setMute(boolean state) {
        volumeBridge.setMuted(state);
    }

    @Override
    public void setMute() {
        // Toggles mute by inverting the cached muted flag. If the tracker reads false,
        // setMuted(true) is requested.
        volumeBridge.setMuted(!getMute());
    }

    @Override
    public boolean getMute() {
        return stateModel.muted;
    }

    @Override
    public List<QualityLevel> getQualityLevels() {
        return stateModel.levels;
    }

    @Override
    public int getCurrentQuality() {
        return stateModel.qualityIndex;
    }

    @Override
    public void setCurrentQuality(int quality) {
        // Builds the JavaScript call in two steps, so quality 2 yields
        // playerInstance.setCurrentQuality(2); and the index is passed through unchecked.
        String command = String.format("setCurrentQuality(%s);", quality);
        jsCommandRunner.webPlayer.evaluateJs(String.format("playerInstance.%s", command), true, true);
    }

    @Override
    public List<AudioTrack> getAudioTracks() {
        return stateModel.audioTracks;
    }

    @Override
    public int getCurrentAudioTrack() {
        return stateModel.audioTrackIndex;
    }

    @Override
    public void setCurrentAudioTrack(int index) {
        // The index goes to the audio track controller as given; the cached audioTrackIndex is
        // whatever the tracker holds, not necessarily this value.
        audioTrackController.setAudioTrack(index);
    }

    @Override
    public List<Caption> getCaptionsList() {
        return stateModel.captions;
    }

    @Override
    public int getCurrentCaptions() {
        return stateModel.captionsIndex;
    }

    @Override
    public void setCurrentCaptions(int index) {
        // Applies the subtitles track to the local player first. If a cast manager exists, the
        // same index is then selected on the remote player.
        subtitlesController.playerProvider.getPlayer().setSubtitlesTrack(index);
        CastManager castManager = subtitlesController.castManager;
        if (castManager != null) {
            CastContextHolder contextHolder = castManager.contextHolder;
            Session session;
            // The session manager can be null, so it is checked before the current cast session is
            // requested from it.
            if (contextHolder.castContext.getSessionManager() == null) {
                session = null;
            } else {
                session = contextHolder.castContext.getSessionManager().getCurrentCastSession();
            }
            // Mirror the captions selection on an active cast session
            if (session != null && !session.isDisconnected()) {
                subtitlesController.castManager.remotePlayer.selectCaptions(index);
            }
        }
    }

    /**
     * Unlike the index overload, neither language overload mirrors the selection to a cast
     * session.
     */
    @Override
    public void setCurrentCaptions(Locale language) {
        subtitlesController.playerProvider.getPlayer().setSubtitlesLanguage(language);
    }

    @Override
    public void setCurrentCaptions(String language) {
        // Converts a language tag with Locale.forLanguageTag, so fr-CA becomes French for Canada,
        // then applies it the same way as the Locale overload.
        Locale locale = Locale.forLanguageTag(language);
        subtitlesController.playerProvider.getPlayer().setSubtitlesLanguage(locale);
    }

    @Override
    public double getPosition() {
        return stateModel.position;
    }

    @Override
    public double getDuration() {
        return stateModel.duration;
    }

    @Override
    public double getAdPosition() {
        return stateModel.adPosition;
    }

    @Override
    public int getBuffer() {
        return stateModel.bufferPercent;
    }

    @Override
    public boolean getControls() {
        return stateModel.controlsContainerShown;
    }

    @Override
    public void setControls(boolean state) {
        // Enables or disables the controls and refreshes layer visibility only when enabling. It
        // then records the new state, so getControls returns it afterwards.
        uiManager.controlsVisibility.setControlsEnabled(state);
        if (state) {
            uiManager.updateLayerVisibility();
        }
        stateModel.setControlsContainerShown(state);
    }

    @Override
    public void setForceControlsVisibility(boolean state) {
        // The hovered flag is set before visibility changes; isForceControlsVisibility reads that
        // same flag back.
        autoHideController.controlsHovered = state;
        autoHideController.setControlsVisible(state);
    }

    @Override
    public boolean isForceControlsVisibility() {
        return autoHideController.controlsHovered;
    }

    @Override
    public boolean isControlBarVisible() {
        return stateModel.controlBarVisible;
    }

    @Override
    public double getPlaybackRate() {
        return stateModel.playbackRate;
    }

    @Override
    public void setPlaybackRate(double rate) {
        // The rate is narrowed to float. A value such as 1.25 passes unchanged, while precision
        // beyond float is lost.
        playbackController.setPlaybackRate((float) rate);
    }

    @Override
    public IBaseViewModel getViewModelForUiGroup(UiGroup uiGroup) {
        // Returns the view model registered for the group, or null when the UI manager holds none
        // for it.
        if (uiManager.controllers.containsKey(uiGroup)) {
            return uiManager.controllers.get(uiGroup);
        }
        return null;
    }

    @Override
    public VisualQualityEvent getVisualQuality() {
        return stateModel.visualQuality;
    }

    @Override
    public void setFullscreenHandler(FullscreenHandler fullscreenHandler) {
        // Installs the handler and switches its fullscreen layout flags on by default;
        // setFullscreen can change that choice later.
        fullscreenController.fullscreenHandler = fullscreenHandler;
        fullscreenHandler.setUseFullscreenLayoutFlags(true);
    }

    @Override
    public void setFullscreen(boolean state, boolean useFullscreenLayoutFlags) {
        // The layout-flag choice reaches the handler before the state change, so it is in place
        // when fullscreen is entered or left. Without a handler, only the state change happens.
        FullscreenHandler fullscreenHandler = fullscreenController.fullscreenHandler;
        if (fullscreenHandler != null) {
            fullscreenHandler.setUseFullscreenLayoutFlags(useFullscreenLayoutFlags);
        }
        playerController.setFullscreen(state);
    }

    @Override
    public boolean getFullscreen() {
        return stateModel.fullscreen;
    }

    @Override
    public void playlistItem(int index) {
        // Jumps to the given index through the playlist navigator without checking it against the
        // cached playlist, unlike next.
        playlistNavigator.playIndex(index);
    }

    @Override
    public void next() {
        // Advances only when a later item exists. With three items and index 1 it plays index 2;
        // at index 2 it does nothing and does not wrap to the start.
        if (stateModel.playlistIndex < stateModel.playlist.size() - 1) {
            playlistNavigator.playIndex(stateModel.playlistIndex + 1);
        }
    }

    @Override
    public void play() {
        playbackController.play();
    }

    @Override
    public void pause() {
        playbackController.pause();
    }

    @Override
    public void seek(double position) {
        // Seek requests are dropped without notice while the tracker reports an active ad break.
        if (!stateModel.adBreakActive) {
            playbackController.seek(position);
        }
    }

    @Override
    public void stop() {
        // For the IMA DAI client, stopping is done by running setup again. Other clients stop
        // playback and then reset the overlay, control bar and center controls.
        if (stateModel.adClient == AdClient.IMA_DAI) {
            // Rebuilds from the current config and overrides only the playlist index with the
            // cached one, so the new setup points at the item that was current.
            setup(new PlayerConfig.Builder(getConfig()).playlistIndex(stateModel.playlistIndex).build());
        } else {
            playbackController.stop();
            // Reset the UI groups to their stopped state
            UiViewModel overlay = (OverlayViewModel) uiManager.controllers.get(UiGroup.OVERLAY);
            if (overlay != null) {
                overlay.setUiLayerVisibility(Boolean.TRUE);
            }
            ControlbarViewModel controlbar = (ControlbarViewModel) uiManager.controllers.get(UiGroup.CONTROLBAR);
            if (controlbar != null) {
                controlbar.stopped = true;
                controlbar.setUiLayerVisibility(Boolean.FALSE);
            }
            CenterControlsViewModel centerControls = (CenterControlsViewModel) uiManager.controllers.get(UiGroup.CENTER_CONTROLS);
            if (centerControls != null) {
                centerControls.resetOnStop();
            }
        }
    }

    @Override
    public PlayerConfig getConfig() {
        return stateModel.config;
    }

    @Override
    public void setup(@NonNull PlayerConfig playerConfig) {
        // Returns at once after onDestroy. Otherwise it validates the player ID and stores the
        // resulting config in the state tracker. It then reconfigures the UI groups and finally
        // hands the config to the player controller, so getConfig already returns the new config
        // while the UI and player are being updated.
        if (destroyed) {
            return;
        }

        /*
          Validate the player ID.
          If the ID fails validation, the ID is set to null.
         */
        final PlayerConfig.Builder configBuilder = new PlayerConfig.Builder(playerConfig);
        final String playerId = playerConfig.getPlayerId();
        String validateWarning;
        // Null and empty IDs skip validation and keep whatever the builder copied. A non-empty ID
        // must be exactly eight ASCII letters or digits: abc12345 is kept, while abc-1234 or
        // abc123 is cleared to null and a warning event carrying the reason is dispatched.
        if (!TextUtils.isEmpty(playerId)) {
            if (!(playerId != null && playerId.matches("^[a-zA-Z0-9]*$") && playerId.length() == 8)) {
                validateWarning = playerId + " is an invalid ID string. JW Platform requires IDs to be 8-character alphanumerics only.";
                configBuilder.playerId(null);
                errorReporter.dispatchEvent(PlayerState2.WARNING, new WarningEvent(null, validateWarning));
            } else {
                configBuilder.playerId(playerId);
            }
        }

        /*
          A separate config that includes defaulted/validated values which
          will be used to configure the player UI
         */
        PlayerConfig uiConfig = configBuilder.build();
        // A further copy of the built config. This instance is shared with the state tracker, the
        // UI groups and the player controller.
        PlayerConfig validConfig = new PlayerConfig.Builder(uiConfig).build();

        stateModel.config = validConfig;
        uiGroupsController.componentsProvider.configure(validConfig);
        // Replaces the enabled set with a new HashSet of the groups the UI config displays, so
        // later edits to that set leave the config's collection untouched. refreshAllGroups then
        // applies the new set.
        uiGroupsController.groupManager.enabledGroups = new java.util.HashSet<>(validConfig.getUiConfig().getDisplayedUiGroups());
        uiGroupsController.refreshAllGroups();

        playerController.setup(validConfig);
    }

    @Override
    public boolean registerActivityForPip(@NonNull Activity activity, ActionBar appCompatActivity) {
        // Registration is posted to the handler and runs later, so the true result only means the
        // request was queued.
        handler.post(() -> registerPipActivity(this, activity, appCompatActivity));
        return true;
    }

    @Override
    public boolean deregisterActivityForPip() {
        // Also posted, with the same meaning for the true result as registerActivityForPip.
        handler.post(() -> clearPipActivityFrom(this));
        return true;
    }

    @Override
    public boolean enterPictureInPictureMode() {
        // This PiP method and the ones below delegate to the PiP controller and return its results
        // unchanged.
        return pipController.enterPipMode();
    }

    @Override
    public boolean exitPictureInPictureMode() {
        return pipController.resumeAppFromPip();
    }

    @Override
    public boolean isInPictureInPictureMode() {
        return pipController.isInPipMode();
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        // Only the mode flag is forwarded; the new configuration argument is not used.
        pipController.onPipModeChanged(isInPictureInPictureMode);
    }

    @Override
    public void setPipSourceRectHint(Rect sourceRect) {
        pipController.setSourceRectHint(sourceRect);
    }

    @Override
    public void setPipAspectRatio(Rational aspectRatio) {
        pipController.setAspectRatio(aspectRatio);
    }

    @Override
    public void setPipOnBackground(boolean enableBringPlayerToForeground) {
        pipController.setPipEnabled(enableBringPlayerToForeground);
    }

    @Override
    public void playAd(String... adSources) {
        // The sources are collected into a JSON array so each is quoted and escaped as a JSON
        // string. Tags tagA and tagB produce playerInstance.playAd(["tagA","tagB"]); and no
        // arguments produce playAd([]). The command is sent tagged with the ADS feature.
        JSONArray sources = new JSONArray();
        for (String adSource : adSources) {
            sources.put(adSource);
        }
        final String command = String.format("playerInstance.playAd(%s);", sources);
        jsExecutor.webPlayer.evaluateJsForFeature(command, true, true, Feature.ADS);
    }

    @Override
    public void skipAd() {
        // Sent unconditionally; whether an ad is playing is not checked here.
        jsExecutor.webPlayer.evaluateJs("playerInstance.skipAd();", true, true);
    }

    @Override
    public void skipAdBreak() {
        // Chooses the skip command by the ad client in the current config. VAST calls the player's
        // skipAdBreak, IMA discards the break through the native IMA plugin, and IMA DAI only logs
        // a warning. A missing advertising config or client is logged as an error and nothing is
        // sent.
        final AdClient adClient = stateModel.config.getAdvertisingConfig() != null ?
                stateModel.config.getAdvertisingConfig().getAdClient() :
                null;

        if (adClient == null) {
            Log.e("skipAdBreak", "AdClient was null or unspecified");
            return;
        }

        switch (adClient) {
            case VAST:
                jsExecutor.webPlayer.evaluateJs("playerInstance.skipAdBreak();", true, true);
                break;
            case IMA:
                jsExecutor.webPlayer.evaluateJs("ImaNativePlugin.discardAdBreak();", true, true);
                break;
            case IMA_DAI:
                Log.w("skipAdBreak", "IMA DAI ad client is not supported");
                break;
            default:
                Log.e("skipAdBreak", "AdClient was null or unspecified");
                break;
        }
    }

    @Override
    public void openAdClickthrough() {
        // Delegates to the click-through handler, which decides how the ad's link is opened.
        adClickHandler.openClickThrough();
    }

    @Override
    public void pauseAd(boolean shouldNotResume) {
        // Sends pauseAd(true) or pauseAd(false) according to the flag; both paths are evaluated
        // the same way.
        if (shouldNotResume) {
            jsExecutor.webPlayer.evaluateJs("playerInstance.pauseAd(true);", true, true);
            return;
        }
        jsExecutor.webPlayer.evaluateJs("playerInstance.pauseAd(false);", true, true);
    }

    @Override
    public boolean addListener(@NonNull EventType type, @NonNull EventListener listener) {
        //Add the appropriate event.
        switch (type) {
            case IDLE:
                return playerEvents.addListener(PlayerState2.IDLE, listener);
            case BUFFER:
                return playerEvents.addListener(PlayerState2.BUFFER, listener);
            case PLAY:
                return playerEvents.addListener(PlayerState2.PLAY, listener);
            case PAUSE:
                return playerEvents.addListener(PlayerState2.PAUSE, listener);
            case COMPLETE:
                return playerEvents.addListener(PlayerState2.COMPLETE, listener);
            case ERROR:
                return playerEvents.addListener(PlayerState2.ERROR, listener);
            case SEEK:
                return seekEvents.addListener(SeekType.SEEK, listener);
            case SEEKED:
                return seekEvents.addListener(SeekType.SEEKED, listener);
            case WARNING:
                return playerEvents.addListener(PlayerState2.WARNING, listener);
            case PLAYLIST_ITEM:
                return playlistEvents.addListener(PlaylistEventType.PLAYLIST_ITEM, listener);
            case PLAYLIST_COMPLETE:
                return playlistEvents.addListener(PlaylistEventType.PLAYLIST_COMPLETE, listener);
            case PLAYLIST:
                return playlistEvents.addListener(PlaylistEventType.PLAYLIST, listener);
            case TIME:
                return seekEvents.addListener(SeekType.TIME, listener);
            case FULLSCREEN:
                return fullscreenEvents.addListener(FullscreenType.FULLSCREEN, listener);
            case SETUP_ERROR:
                return setupEvents.addListener(ErrorEventType.SETUP_ERROR, listener);
            case READY:
                return setupEvents.addListener(ErrorEventType.READY, listener);
            case LEVELS:
                return levelsEvents.addListener(LevelsType.LEVELS, listener);
            case LEVELS_CHANGED:
                return levelsEvents.addListener(LevelsType.LEVELS_CHANGED, listener);
            case VISUAL_QUALITY:
                return levelsEvents.addListener(LevelsType.VISUAL_QUALITY, listener);
            case AD_TIME:
                return adBreakEvents.addListener(AdEventType.AD_TIME, listener);
            case AD_PAUSE:
                return adBreakEvents.addListener(AdEventType.AD_PAUSE, listener);
            case AD_PLAY:
                return adBreakEvents.addListener(AdEventType.AD_PLAY, listener);
            case AD_BREAK_START:
                return adBreakEvents.addListener(AdEventType.AD_BREAK_START, listener);
            case AD_BREAK_END:
                return adBreakEvents.addListener(AdEventType.AD_BREAK_END, listener);
            case AD_BREAK_IGNORED:
                return adBreakEvents.addListener(AdEventType.AD_BREAK_IGNORED, listener);
            case VIEWABLE:
                return viewableDispatcher.addListener(ViewableType.VIEWABLE, listener);
            case AD_CLICK:
                return adBreakEvents.addListener(AdEventType.AD_CLICK, listener);
            case AD_COMPANIONS:
                return adBreakEvents.addListener(AdEventType.AD_COMPANIONS, listener);
            case AD_LOADED:
                return adBreakEvents.addListener(AdEventType.AD_LOADED, listener);
            case AD_LOADED_XML:
                return adBreakEvents.addListener(AdEventType.AD_LOADED_XML, listener);
            case AD_COMPLETE:
                return adBreakEvents.addListener(AdEventType.AD_COMPLETE, listener);
            case AD_ERROR:
                return adBreakEvents.addListener(AdEventType.AD_ERROR, listener);
            case AD_WARNING:
                return adBreakEvents.addListener(AdEventType.AD_WARNING, listener);
            case AD_IMPRESSION:
                return adBreakEvents.addListener(AdEventType.AD_IMPRESSION, listener);
            case AD_META:
                return adBreakEvents.addListener(AdEventType.AD_META, listener);
            case AD_REQUEST:
                return adBreakEvents.addListener(AdEventType.AD_REQUEST, listener);
            case AD_SCHEDULE:
                return adBreakEvents.addListener(AdEventType.AD_SCHEDULE, listener);
            case AD_SKIPPED:
                return adBreakEvents.addListener(AdEventType.AD_SKIPPED, listener);
            case AD_STARTED:
                return adBreakEvents.addListener(AdEventType.AD_STARTED, listener);
            case AUDIO_TRACK_CHANGED:
                return audioTrackEvents.addListener(AudioTrackEventType.AUDIO_TRACK_CHANGED, listener);
            case AUDIO_TRACKS:
                return audioTrackEvents.addListener(AudioTrackEventType.AUDIO_TRACKS, listener);
            case META:
                return metadataEvents.addListener(MetaType.META, listener);
            case METADATA_CUE_PARSED:
                return metadataEvents.addListener(MetaType.METADATA_CUE_PARSED, listener);
            case BUFFER_CHANGE:
                return bufferChangeEvents.addListener(BufferChangeType.BUFFER_CHANGE, listener);
            case CAPTIONS_CHANGED:
                return captionEvents.addListener(CaptionEventType.CAPTIONS_CHANGED, listener);
            case CAPTIONS_LIST:
                return captionEvents.addListener(CaptionEventType.CAPTIONS_LIST, listener);
            case CAPTION_TEXT:
                return captionEvents.addListener(CaptionEventType.CAPTION_TEXT, listener);
            case FIRST_FRAME:
                return playerEvents.addListener(PlayerState2.FIRST_FRAME, listener);
            case VOLUME:
                return volumeEvents.addListener(VolumeType.VOLUME, listener);
            case MUTE:
                return volumeEvents.addListener(VolumeType.MUTE, listener);
            case PLAYBACK_RATE_CHANGED:
                return playerEvents.addListener(PlayerState2.PLAYBACK_RATE_CHANGED, listener);
            case CONTROLS:
                return controlBarEventBus.addListener(ControlsEventType.CONTROLS, listener);
            case CONTROLBAR_VISIBILITY:
                return controlBarEventBus.addListener(ControlsEventType.CONTROLBAR_VISIBILITY, listener);
            case DISPLAY_CLICK:
                return controlBarEventBus.addListener(ControlsEventType.DISPLAY_CLICK, listener);
            case CAST:
                return castEvents.addListener(CastEventType.CAST, listener);
            case AD_VIEWABLE_IMPRESSION:
                return adBreakEvents.addListener(AdEventType.AD_VIEWABLE_IMPRESSION, listener);
            case BEFORE_PLAY:
                return adBreakEvents.addListener(AdEventType.BEFORE_PLAY, listener);
            case BEFORE_COMPLETE:
                return adBreakEvents.addListener(AdEventType.BEFORE_COMPLETE, listener);
            case RELATED_CLOSE:
                return relatedEvents.addListener(RelatedType.CLOSE, listener);
            case RELATED_OPEN:
                return relatedEvents.addListener(RelatedType.OPEN, listener);
            case RELATED_PLAY:
                return relatedEvents.addListener(RelatedType.PLAY, listener);
            case IN_PLAYLIST_TIMED_METADATA:
                // The listener must implement OnInPlaylistTimedMetadataListener; the result is
                // that of the collection's add.
                return timedMetadataListeners.listeners.add((VideoPlayerEvents.OnInPlaylistTimedMetadataListener) listener);
            case EVENT_MESSAGE_METADATA:
                return eventMessageListeners.listeners.add((VideoPlayerEvents.OnEventMessageMetadataListener) listener);
            case EXTERNAL_METADATA:
                return mediaProvider.externalMetadataListeners.add((VideoPlayerEvents.OnExternalMetadataListener) listener);
            case PIP_OPEN:
                return pipEvents.addListener(OpenCloseType.OPEN, listener);
            case PIP_CLOSE:
                return pipEvents.addListener(OpenCloseType.CLOSE, listener);
        }
        return false;
    }

    @Override
    public boolean removeListener(@NonNull EventType type, @NonNull EventListener listener) {
        // Uses the same type-to-dispatcher mapping as addListener, so a listener is removed from
        // the place it was added. The two switches have to stay in step when a type is added.
        switch (type) {
            case IDLE:
                return playerEvents.removeListener(PlayerState2.IDLE, listener);
            case BUFFER:
                return playerEvents.removeListener(PlayerState2.BUFFER, listener);
            case PLAY:
                return playerEvents.removeListener(PlayerState2.PLAY, listener);
            case PAUSE:
                return playerEvents.removeListener(PlayerState2.PAUSE, listener);
            case COMPLETE:
                return playerEvents.removeListener(PlayerState2.COMPLETE, listener);
            case ERROR:
                return playerEvents.removeListener(PlayerState2.ERROR, listener);
            case SEEK:
                return seekEvents.removeListener(SeekType.SEEK, listener);
            case SEEKED:
                return seekEvents.removeListener(SeekType.SEEKED, listener);
            case WARNING:
                return playerEvents.removeListener(PlayerState2.WARNING, listener);
            case PLAYLIST_ITEM:
                return playlistEvents.removeListener(PlaylistEventType.PLAYLIST_ITEM, listener);
            case PLAYLIST_COMPLETE:
                return playlistEvents.removeListener(PlaylistEventType.PLAYLIST_COMPLETE, listener);
            case PLAYLIST:
                return playlistEvents.removeListener(PlaylistEventType.PLAYLIST, listener);
            case TIME:
                return seekEvents.removeListener(SeekType.TIME, listener);
            case FULLSCREEN:
                return fullscreenEvents.removeListener(FullscreenType.FULLSCREEN, listener);
            case SETUP_ERROR:
                return setupEvents.removeListener(ErrorEventType.SETUP_ERROR, listener);
            case READY:
                return setupEvents.removeListener(ErrorEventType.READY, listener);
            case LEVELS:
                return levelsEvents.removeListener(LevelsType.LEVELS, listener);
            case LEVELS_CHANGED:
                return levelsEvents.removeListener(LevelsType.LEVELS_CHANGED, listener);
            case VISUAL_QUALITY:
                return levelsEvents.removeListener(LevelsType.VISUAL_QUALITY, listener);
            case AD_TIME:
                return adBreakEvents.removeListener(AdEventType.AD_TIME, listener);
            case AD_PAUSE:
                return adBreakEvents.removeListener(AdEventType.AD_PAUSE, listener);
            case AD_PLAY:
                return adBreakEvents.removeListener(AdEventType.AD_PLAY, listener);
            case AD_BREAK_START:
                return adBreakEvents.removeListener(AdEventType.AD_BREAK_START, listener);
            case AD_BREAK_END:
                return adBreakEvents.removeListener(AdEventType.AD_BREAK_END, listener);
            case AD_BREAK_IGNORED:
                return adBreakEvents.removeListener(AdEventType.AD_BREAK_IGNORED, listener);
            case VIEWABLE:
                return viewableDispatcher.removeListener(ViewableType.VIEWABLE, listener);
            case AD_CLICK:
                return adBreakEvents.removeListener(AdEventType.AD_CLICK, listener);
            case AD_COMPANIONS:
                return adBreakEvents.removeListener(AdEventType.AD_COMPANIONS, listener);
            case AD_LOADED:
                return adBreakEvents.removeListener(AdEventType.AD_LOADED, listener);
            case AD_LOADED_XML:
                return adBreakEvents.removeListener(AdEventType.AD_LOADED_XML, listener);
            case AD_COMPLETE:
                return adBreakEvents.removeListener(AdEventType.AD_COMPLETE, listener);
            case AD_ERROR:
                return adBreakEvents.removeListener(AdEventType.AD_ERROR, listener);
            case AD_WARNING:
                return adBreakEvents.removeListener(AdEventType.AD_WARNING, listener);
            case AD_IMPRESSION:
                return adBreakEvents.removeListener(AdEventType.AD_IMPRESSION, listener);
            case AD_META:
                return adBreakEvents.removeListener(AdEventType.AD_META, listener);
            case AD_REQUEST:
                return adBreakEvents.removeListener(AdEventType.AD_REQUEST, listener);
            case AD_SCHEDULE:
                return adBreakEvents.removeListener(AdEventType.AD_SCHEDULE, listener);
            case AD_SKIPPED:
                return adBreakEvents.removeListener(AdEventType.AD_SKIPPED, listener);
            case AD_STARTED:
                return adBreakEvents.removeListener(AdEventType.AD_STARTED, listener);
            case AUDIO_TRACK_CHANGED:
                return audioTrackEvents.removeListener(AudioTrackEventType.AUDIO_TRACK_CHANGED, listener);
            case AUDIO_TRACKS:
                return audioTrackEvents.removeListener(AudioTrackEventType.AUDIO_TRACKS, listener);
            case META:
                return metadataEvents.removeListener(MetaType.META, listener);
            case METADATA_CUE_PARSED:
                return metadataEvents.removeListener(MetaType.METADATA_CUE_PARSED, listener);
            case BUFFER_CHANGE:
                return bufferChangeEvents.removeListener(BufferChangeType.BUFFER_CHANGE, listener);
            case CAPTIONS_CHANGED:
                return captionEvents.removeListener(CaptionEventType.CAPTIONS_CHANGED, listener);
            case CAPTIONS_LIST:
                return captionEvents.removeListener(CaptionEventType.CAPTIONS_LIST, listener);
            case CAPTION_TEXT:
                return captionEvents.removeListener(CaptionEventType.CAPTION_TEXT, listener);
            case FIRST_FRAME:
                return playerEvents.removeListener(PlayerState2.FIRST_FRAME, listener);
            case VOLUME:
                return volumeEvents.removeListener(VolumeType.VOLUME, listener);
            case MUTE:
                return volumeEvents.removeListener(VolumeType.MUTE, listener);
            case PLAYBACK_RATE_CHANGED:
                return playerEvents.removeListener(PlayerState2.PLAYBACK_RATE_CHANGED, listener);
            case CONTROLS:
                return controlBarEventBus.removeListener(ControlsEventType.CONTROLS, listener);
            case CONTROLBAR_VISIBILITY:
                return controlBarEventBus.removeListener(ControlsEventType.CONTROLBAR_VISIBILITY, listener);
            case DISPLAY_CLICK:
                return controlBarEventBus.removeListener(ControlsEventType.DISPLAY_CLICK, listener);
            case CAST:
                return castEvents.removeListener(CastEventType.CAST, listener);
            case AD_VIEWABLE_IMPRESSION:
                return adBreakEvents.removeListener(AdEventType.AD_VIEWABLE_IMPRESSION, listener);
            case BEFORE_PLAY:
                return adBreakEvents.removeListener(AdEventType.BEFORE_PLAY, listener);
            case BEFORE_COMPLETE:
                return adBreakEvents.removeListener(AdEventType.BEFORE_COMPLETE, listener);
            case RELATED_CLOSE:
                return relatedEvents.removeListener(RelatedType.CLOSE, listener);
            case RELATED_OPEN:
                return relatedEvents.removeListener(RelatedType.OPEN, listener);
            case RELATED_PLAY:
                return relatedEvents.removeListener(RelatedType.PLAY, listener);
            case IN_PLAYLIST_TIMED_METADATA:
                return timedMetadataListeners.listeners.remove((VideoPlayerEvents.OnInPlaylistTimedMetadataListener) listener);
            case EVENT_MESSAGE_METADATA:
                return eventMessageListeners.listeners.remove((VideoPlayerEvents.OnEventMessageMetadataListener) listener);
            case EXTERNAL_METADATA:
                return mediaProvider.externalMetadataListeners.remove((VideoPlayerEvents.OnExternalMetadataListener) listener);
            case PIP_OPEN:
                return pipEvents.removeListener(OpenCloseType.OPEN, listener);
            case PIP_CLOSE:
                return pipEvents.removeListener(OpenCloseType.CLOSE, listener);
        }
        return false;
    }

    @Override
    public boolean addListeners(@NonNull EventListener listener, @NonNull EventType... types) {
        // Registers the listener for every given type and returns true only when all registrations
        // succeeded.
        boolean allOK = true;

        for (EventType type : types) {
            // The call comes before && allOK, so one failure does not short-circuit later
            // registrations. For PLAY followed by a type that is not mapped, PLAY is still
            // registered and the result is false.
            allOK = addListener(type, listener) && allOK;
        }

        return allOK;
    }

    @Override
    public boolean removeListeners(@NonNull EventListener listener, @NonNull EventType... types) {
        boolean allOK = true;

        // Same pattern as addListeners: every removal is attempted even after one has failed.
        for (EventType type : types) {
            allOK = removeListener(type, listener) && allOK;
        }

        return allOK;
    }

    @Override
    public void removeAllListeners(@NonNull EventListener listener) {
        // Tries every event type the enum defines and ignores each result, so the listener is
        // removed wherever it was registered.
        for (EventType type : EventType.values()) {
            removeListener(type, listener);
        }
    }

    @Override
    public void setAnalyticsListener(AnalyticsListener eventListener) {
        // Moves the analytics listener to the player the binder's source currently provides. Any
        // previously bound player has its listener cleared first; then the current player is
        // recorded as bound and given the new listener. Passing null clears analytics on the
        // current player.
        analyticsBinder.analyticsListener = eventListener;
        ExoPlayerHolder player = analyticsBinder.playerSource.getPlayer();
        ExoPlayerHolder boundPlayer = analyticsBinder.boundPlayer;
        if (boundPlayer != null) {
            // Clearing before rebinding stops an earlier player from reporting to the listener
            // once another player is bound.
            boundPlayer.getAnalyticsDispatcher().setListener(null);
        }
        analyticsBinder.boundPlayer = player;
        player.getAnalyticsDispatcher().setListener(analyticsBinder.analyticsListener);
    }

    @Override
    public void setCaptionsRendering(boolean shouldRenderNatively) {
        // Looks up the subtitles container inside the player view. If it is not found, nothing
        // changes and the flag keeps its previous value.
        FrameLayout captionsFrame = playerView.findViewById(com.videotron.clubillico.R.id.container_subtitles);
        if (captionsFrame != null) {
            // Hiding uses INVISIBLE rather than GONE, so the container keeps its layout space.
            captionsFrame.setVisibility(shouldRenderNatively ? View.VISIBLE : View.INVISIBLE);
            // Read back from the view rather than taken from the argument, so the flag matches
            // what the view reports.
            captionsRendering = captionsFrame.getVisibility() == View.VISIBLE;
        }
    }

    @Override
    public boolean isCaptionsRendering() {
        return captionsRendering;
    }

    @Override
    public void allowBackgroundAudio(boolean state) {
        // Writes the flag to both the player controller and the state tracker; the getter below
        // reads the controller's copy.
        playerController.backgroundAudioAllowed = state;
        stateModel.backgroundAudioAllowed = state;
    }

    @Override
    public boolean allowsBackgroundAudio() {
        return playerController.backgroundAudioAllowed;
    }

    @Override
    @NonNull
    public ExoPlayerSettings getExoPlayerSettings() {
        // Returns the same settings object passed to the constructor on every call.
        return exoPlayerSettings;
    }

    @Override
    public FriendlyAdObstructions getFriendlyAdObstructions() {
        return friendlyAdObstructions;
    }

    @Override
    public void setExternalLinkHandler(ExternalLinkHandler externalLinkHandler) {
        // Replaces the handler on the player controller's link router; nothing is stored on this
        // object.
        playerController.linkRouter.externalLinkHandler = externalLinkHandler;
    }

    @Override
    public void closeRelatedOverlay() {
        UiViewModel relatedOverlayController;
        // Hides the related overlay only when the PLAYLIST group has a view model and the UI
        // config displays the playlist. The view model is cast to the next-up model and api is
        // passed as the reason.
        if (uiManager.controllers.containsKey(UiGroup.PLAYLIST)) {
            relatedOverlayController = uiManager.controllers.get(UiGroup.PLAYLIST);
        } else {
            relatedOverlayController = null;
        }
        UiConfig uiConfig = this.stateModel.config.getUiConfig();
        if (relatedOverlayController != null && uiConfig.isPlaylistDisplayed()) {
            ((NextUpViewModel) relatedOverlayController).hideOverlay("api");
        }
    }

    @Override
    public void openRelatedOverlay() {
        UiViewModel relatedOverlayController;
        // Counterpart of closeRelatedOverlay under the same two conditions; api is passed for both
        // arguments of showOverlay.
        if (uiManager.controllers.containsKey(UiGroup.PLAYLIST)) {
            relatedOverlayController = uiManager.controllers.get(UiGroup.PLAYLIST);
        } else {
            relatedOverlayController = null;
        }
        UiConfig uiConfig = this.stateModel.config.getUiConfig();
        if (relatedOverlayController != null && uiConfig.isPlaylistDisplayed()) {
            ((NextUpViewModel) relatedOverlayController).showOverlay("api", "api");
        }
    }

    @Override
    public void allowFullscreenPortrait(boolean value) {
        // The value is stored first, so getAllowFullscreenPortrait reflects it even when no
        // handler is installed. An installed handler is then told about the change.
        this.allowFullscreenPortrait = value;
        FullscreenHandler fullscreenHandler = fullscreenController.fullscreenHandler;
        if (fullscreenHandler != null) {
            fullscreenHandler.onAllowFullscreenPortraitChanged(value);
        }
    }

    @Override
    public boolean getAllowFullscreenPortrait() {
        return this.allowFullscreenPortrait;
    }

    @Override
    public List<ExternalMetadata> getExternalMetadata() {
        // Returns a new list built from the keys of the provider's metadata map, so edits to the
        // list do not alter the provider. Returns null when there is no media provider.
        return mediaProvider != null ? new ArrayList<>(mediaProvider.externalMetadata.keySet()) : null;
    }

    @Override
    public void setExternalMetadata(List<ExternalMetadata> data) {
        // Hands the list to the media provider; listeners registered for EXTERNAL_METADATA are
        // held in that provider's collection.
        mediaProvider.setExternalMetadata(data);
    }

    @Override
    public void setPlaylistItemCallbackListener(VideoPlayerEvents.PlaylistItemCallbackListener listener) {
        // A null listener is handled like removePlaylistItemCallbackListener: the callback is
        // cleared and the controller paused. A non-null listener is stored and the controller is
        // started with play.
        if (listener == null) {
            playlistItemCallback.playlistCallback = null;
            playlistItemCallback.controller.pause();
        } else {
            playlistItemCallback.playlistCallback = listener;
            playlistItemCallback.controller.play();
        }
    }

    @Override
    public void removePlaylistItemCallbackListener() {
        // Clears the callback before pausing the controller, the same order the null branch above
        // uses.
        playlistItemCallback.playlistCallback = null;
        playlistItemCallback.controller.pause();
    }

    @Override
    public void onPause() {
        // Leaves the timing listeners running while the player is in PiP mode; otherwise each one
        // is paused.
        if (!pipController.isInPipMode()) {
            for (TimingCallbacks listener : listeners) {
                listener.pause();
            }
        }
    }

    @Override
    public void onResume() {
        // Adds both viewable dispatchers to the tracker's viewable listeners, then resumes every
        // timing listener. onDestroy removes the same two dispatchers.
        lifecycleListeners.viewableListeners.add(playlistListener);
        lifecycleListeners.viewableListeners.add(viewableDispatcher);
        for (TimingCallbacks listener : listeners) {
            listener.resume();
        }
    }

    @Override
    public void onDestroy() {
        // Marks the player destroyed first, so a setup call arriving afterwards returns early. It
        // then queues PiP deregistration, detaches the viewable dispatchers, releases and clears
        // every UI view model, and unbinds analytics.
        destroyed = true;
        // Goes through the handler, so the PiP activity is cleared only after this method returns.
        deregisterActivityForPip();
        lifecycleListeners.viewableListeners.remove(playlistListener);
        lifecycleListeners.viewableListeners.remove(viewableDispatcher);
        UiManager groupsUiManager = uiGroupsController.componentsProvider;
        // Each view model is released before the map is cleared; clearing first would leave
        // nothing to release.
        for (UiViewModel viewModel : groupsUiManager.controllers.values()) {
            viewModel.release();
        }
        groupsUiManager.controllers.clear();
        // Clears the listener on the bound player before dropping the references, as
        // setAnalyticsListener does when it rebinds.
        ExoPlayerHolder boundPlayer = analyticsBinder.boundPlayer;
        if (boundPlayer != null) {
            boundPlayer.getAnalyticsDispatcher().setListener(null);
        }
        // The binder is removed from the player source before the source, the listener and the
        // bound player are set to null. setAnalyticsListener reads the player source, so it must
        // not be called after destroy.
        analyticsBinder.playerSource.removePlayerListener(analyticsBinder);
        analyticsBinder.playerSource = null;
        analyticsBinder.boundPlayer = null;
        analyticsBinder.analyticsListener = null;
    }

    /**
     * Static entry point used by the lambda posted in registerActivityForPip; it forwards to the
     * private attach method.
     */
    public static void registerPipActivity(JWPlayerImpl jwPlayer, Activity activity, ActionBar appCompatActivity) {
        jwPlayer.attachPipActivity(activity, appCompatActivity);
    }

    /**
     * Static entry point used by the lambda posted in deregisterActivityForPip.
     */
    public static void clearPipActivityFrom(JWPlayerImpl jwPlayer) {
        jwPlayer.clearPipActivity();
    }

    private void attachPipActivity(Activity activity, ActionBar appCompatActivity) {
        pipController.attachActivity(activity, appCompatActivity);
    }

    private void clearPipActivity() {
        // Clearing is done by attaching a null activity and a null action bar.
        pipController.attachActivity(null, null);
    }
}
