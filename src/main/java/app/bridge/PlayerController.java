/*
 * Connects a JW Player view to the web view that runs the player script. The constructor registers
 * the controller for pause, resume, stop and destroy lifecycle events, for cast and ready events
 * and with a cue registry, and runs setup right away when the config already has a playlist. setup
 * turns the config into a setup script and hands it to the web view bridge, which holds it while
 * no license is present; onReady then marks the bridge ready, replays queued calls, shows the
 * controls and reports orientation and connection type. The pause, resume and cast callbacks share
 * the paused, playerState, pauseReason and isCasting fields: a pause records state that a later
 * resume reads to decide whether to restart playback.
 */
package app.bridge;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.webkit.WebView;

import com.journeyapps.barcodescanner.s_2;
import com.jwplayer.api.ads.json.r_2;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.pub.api.PauseReason;
import com.jwplayer.pub.api.PlayerState;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.events.BufferEvent;
import com.jwplayer.pub.api.events.BufferReason;
import com.jwplayer.pub.api.events.CastEvent;
import com.jwplayer.pub.api.events.FullscreenEvent;
import com.jwplayer.pub.api.events.ReadyEvent;
import com.jwplayer.pub.api.events.listeners.CastingEvents;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.view.JWPlayerView;
import com.jwplayer.ui.views.ControlsContainerView;

import app.analytics4.AnalyticsStore;
import app.analytics4.ScannerLifecycle;
import app.analytics4.StartupTimingListener;
import client.PlayerSettings;
import app.context.ContextHolder;
import app.dispatch.TaggedDispatcher;
import app.events.CastEventRegistry;
import app.events.FullscreenDispatcher;
import app.events.PlayerEventSource;
import app.events.PlaylistEventDispatcher;
import app.events.PlaybackEventBus;
import ads.js.AdEventBridge;
import callqueue.PendingRequest;
import labels.CaptionLabels;
import crypto.LanguageUtil;
import fullscreen.FullscreenHolder;
import imaconfig.ImaConfigAdapter;
import imaconfig.PlaylistItemCollector;
import licensing.LicenseRegistry;
import pip.PipManager;
import pelvador.PelvaDorController;
import text.StringBuilderUtils;
import util.HashUtils;
import webbridge.ActionCallback;
import webbridge.CueBridge;

import java.util.ArrayList;
import java.util.List;

public final class PlayerController implements com.jwplayer.lifecycle.d_2, com.jwplayer.lifecycle.e_2,
        com.jwplayer.lifecycle.f_2, com.jwplayer.lifecycle.h_2, CastingEvents.OnCastListener,
        VideoPlayerEvents.OnReadyListener, ActionCallback, PlayerControl {
    /**
     * Receives the screen orientation and the connection type each time onReady runs.
     */
    public final AdEventBridge networkQualityReporter;

    public final CaptionLabels webViewCompat;
    /**
     * Holds the fullscreen flag and the handler that setFullscreen posts fullscreen requests
     * through.
     */
    public final FullscreenHolder audioManager;
    public final WebView webView;
    public final WebViewPlayerBridge bridge;
    public final AnalyticsStore analytics;
    public final CueBridge eventListenersRegistry;
    public final ContextHolder mediaState;
    public final ControlsContainerView controlsView;
    public final Context context;
    public final PlayerStateTracker playerConfigStore;

    public final com.jwplayer.b.e_2 playbackController;
    public final com.jwplayer.b.b.a_2 playerCore;
    public final Handler mainHandler;
    public final ScriptEventBridge scriptBridge;
    public final PlayerEventSource setupEmitter;
    public final PlayerSettings adsProvider;
    public final JWPlayerView playerView;
    public final PelvaDorController relatedPlaylistHelper;

    public final r_2 jsonSerializer;
    /**
     * Set by pausePlayback and cleared by the resume callback a(); onCast reads it to run the
     * pause again when casting ends.
     */
    public boolean paused = false;
    public boolean backgroundAudioAllowed;
    public final PlaybackEventBus bufferEmitter;
    public final IdentityProvider playlistLoader;
    /**
     * Snapshot taken at pause time; resume restarts playback only when it is PLAYING, then sets it
     * back to IDLE.
     */
    public PlayerState playerState = PlayerState.IDLE;
    /**
     * Set through requestPause; CLICK_THROUGH keeps pausePlayback from calling the playback
     * controller, and resume clears it.
     */
    public PauseReason pauseReason = null;

    public final FullscreenDispatcher fullscreenEventsB;
    public final com.jwplayer.a.g_2 playlistCache;

    public final FullscreenDispatcher fullscreenEventsA;
    public final StartupTimingListener eventTracker;
    /**
     * Follows cast events; while true, neither pause nor resume calls the playback controller.
     */
    public boolean isCasting;
    public final LifecycleEventDispatcher lifecycleDispatcher;
    /**
     * Created on the first onReady only, so later ready events reuse the same monitor.
     */
    public ScannerLifecycle networkMonitor;
    public PipManager pictureInPictureHelper;

    public WebEventSender eventListener;
    public final LinkRouter linkRouter = new LinkRouter();

    /**
     * The native handler is only asked when one is set and the value changes, so asking for the
     * current value twice posts nothing the second time; the flag is stored before posting, so a
     * repeat call made before the task runs already sees the new value.
     */
    public final void setFullscreen(boolean fullscreen) {
        FullscreenHolder fullscreenHolder = this.audioManager;
        if (fullscreenHolder.fullscreenHandler != null && fullscreen != fullscreenHolder.fullscreen) {
            fullscreenHolder.fullscreen = fullscreen;
            Runnable fullscreenTask = () -> {
                if (fullscreen) {
                    fullscreenHolder.fullscreenHandler.onFullscreenRequested();
                } else {
                    fullscreenHolder.fullscreenHandler.onFullscreenExitRequested();
                }
            };
            fullscreenHolder.handler.post(fullscreenTask);
        }
        JWPlayerView view = this.playerView;
        // In the error state the event is raised natively.
        if (view.getPlayer().getState() == PlayerState.ERROR) {
            // The same event object type goes to both fullscreen dispatchers, each with its own
            // instance.
            com.longtailvideo.jwplayer.f.a.b.o_2 fullscreenType = com.longtailvideo.jwplayer.f.a.b.o_2.FULLSCREEN;
            this.fullscreenEventsA.dispatch(fullscreenType, new FullscreenEvent(view.getPlayer(), fullscreen));
            this.fullscreenEventsB.dispatch(fullscreenType, new FullscreenEvent(view.getPlayer(), fullscreen));
        }
        // The script-side flag is set on every call, whether or not the native handler was asked.
        this.scriptBridge.playerBridge.setFullscreen(fullscreen);
    }

    /** Lifecycle callback that pauses playback. */
    @Override
    public final void d() {
        pausePlayback();
    }

    public final void pausePlayback() {
        this.paused = true;
        PipManager pipManager = this.pictureInPictureHelper;
        // Outside picture-in-picture the current tracked state is snapshotted; inside it the
        // earlier snapshot is kept, for example IDLE left behind by the last resume.
        if (pipManager == null || pipManager.activity == null || !pipManager.isPipSupported() || !pipManager.activity.isInPictureInPictureMode()) {
            this.playerState = this.playerConfigStore.state;
        }
        WebView webView = this.webView;
        if (webView != null) {
            PipManager pipManager2 = this.pictureInPictureHelper;
            // The web view pause (task action 2) is posted only when a picture-in-picture manager
            // exists and is not in that mode; with pictureInPictureHelper null, as it is after
            // construction, the state is still snapshotted but this post and the
            // playbackController.b() call below are both skipped.
            if (pipManager2 != null && (pipManager2.activity == null || !pipManager2.isPipSupported() || !pipManager2.activity.isInPictureInPictureMode())) {
                this.mainHandler.post(new PlayerLifecycleTask(this, 2));
            }
            // Runs on every pause that has a web view, whatever the picture-in-picture state.
            webView.evaluateJavascript("localStorage.removeItem('jwplayer.mute');", null);
        }
        // The playback controller is left alone while casting or when the pause came from a
        // click-through.
        if (!this.isCasting) {
            PipManager pipManager3 = this.pictureInPictureHelper;
            if (pipManager3 != null && (pipManager3.activity == null || !pipManager3.isPipSupported() || !pipManager3.activity.isInPictureInPictureMode())
                    && this.pauseReason != PauseReason.CLICK_THROUGH) {
                this.playbackController.b();
            }
        }
    }

    public final void setup(PlayerConfig playerConfig) {
        PlayerConfig.Builder builder = new PlayerConfig.Builder(playerConfig);
        com.jwplayer.a.g_2 playerRateStates = this.playlistCache;
        // When a cache exists and its a() returns true, the config's playlist index is replaced
        // with the index it reports.
        if (playerRateStates != null && playerRateStates.a()) {
            builder.playlistIndex(this.playlistCache.a.a());
        }
        PlayerConfig build = builder.build();
        // License features are read from the config before any IMA adaptation below.
        com.longtailvideo.jwplayer.j.a.c_2[] modules = LicenseRegistry.requiredFeatures(build);
        // Clearing ready makes later calls that need a ready player queue until the next onReady.
        this.bridge.ready = false;
        this.playerConfigStore.config = build;
        ((com.longtailvideo.jwplayer.playback.controller.WebPlayer) this.playerCore.a()).stop();
        // The current web player is stopped and the tracked state reset before the new setup is
        // sent.
        this.playerConfigStore.reset();
        this.relatedPlaylistHelper.relatedConfig = null;
        if (build.getRelatedConfig() != null) {
            this.relatedPlaylistHelper.setup(build.getRelatedConfig());
        }
        com.longtailvideo.jwplayer.o.n_2 pluginType = com.longtailvideo.jwplayer.o.n_2.IMA;
        // Presence is cached on the enum constant, so the lookup is repeated only until it first
        // returns true.
        if (!pluginType.d) {
            pluginType.d = LanguageUtil.isPluginPresent(pluginType.c);
        }
        boolean imaAvailable = pluginType.d;
        com.longtailvideo.jwplayer.o.n_2 pluginType2 = com.longtailvideo.jwplayer.o.n_2.CHROMECAST;
        if (!pluginType2.d) {
            pluginType2.d = LanguageUtil.isPluginPresent(pluginType2.c);
        }
        boolean castAvailable = pluginType2.d;
        if (imaAvailable) {
            build = ImaConfigAdapter.adapt(build);
        }
        String setupJson = LanguageUtil.buildSetupJson(build, this.analytics, this.mediaState, this.webViewCompat, this.jsonSerializer, imaAvailable, castAvailable);
        String concat = HashUtils.concat(StringBuilderUtils.concat("playerInstance.setup(", setupJson, ");"), "vpaidAdSkipWorkaround.registerCallback();");
        // Setup listeners are told before the script is sent or held.
        this.setupEmitter.dispatch(com.longtailvideo.jwplayer.f.a.b.g_2.SETUP, new com.jwplayer.d.a.a.e_2(this.playerView.getPlayer(), build));
        WebViewPlayerBridge webViewPlayerBridge = this.bridge;
        // Without a license yet, the setup call is held back.
        if (webViewPlayerBridge.licenseHolder == null) {
            // Only one setup is held at a time; a newer setup replaces an older one still waiting
            // for the license.
            webViewPlayerBridge.pendingCalls.pendingSetup = new Capability(concat, true, modules);
        } else {
            // Sent with requiresReady false, so the bridge runs it at once instead of queuing it
            // behind ready.
            webViewPlayerBridge.a(concat, true, false, modules);
        }
    }

    /** Lifecycle callback that resumes the web view and any playback stopped by a pause. */
    @Override
    public final void a() {
        if (this.webView != null) {
            // Posts the web view resume as task action 1.
            this.mainHandler.post(new PlayerLifecycleTask(this, 1));
        }
        // For example, paused while PLAYING and not casting restarts playback, while paused while
        // PAUSED stays paused.
        if (this.paused && this.playerState == PlayerState.PLAYING && !this.isCasting) {
            this.playbackController.a();
        }
        // The pause bookkeeping is cleared so that a resume without an earlier pause does nothing.
        this.paused = false;
        this.playerState = PlayerState.IDLE;
        this.pauseReason = null;
    }

    @Override
    public final void execute() {
        com.longtailvideo.jwplayer.f.a.b.k_2 bufferType = com.longtailvideo.jwplayer.f.a.b.k_2.BUFFER;
        // Reports a buffer from IDLE with reason LOADING to the buffer listeners.
        this.bufferEmitter.dispatch(bufferType, new BufferEvent(this.playerView.getPlayer(), PlayerState.IDLE, BufferReason.LOADING));
    }

    /** Lifecycle callback that unregisters this controller and destroys the web view. */
    @Override
    public final void b_() {
        if (this.webView != null) {
            // Leaves the cue registry joined in the constructor, then posts web view destruction
            // as task action 0.
            this.eventListenersRegistry.cueKeys.remove(this);
            this.mainHandler.post(new PlayerLifecycleTask(this, 0));
        }
    }

    @Override
    public final ScriptEventBridge getPlaybackHost() {
        return this.scriptBridge;
    }

    @Override
    public final void onReady(ReadyEvent readyEvent) {
        WebViewPlayerBridge webViewPlayerBridge = this.bridge;
        // ready is set first, so from here on any call the bridge gets with requiresReady runs
        // instead of being queued.
        webViewPlayerBridge.ready = true;
        // 0 is View.VISIBLE, which shows the controls once the player is ready.
        this.controlsView.setVisibility(0);
        // Replay the calls queued while the player was not ready.
        PendingRequest pendingRequest = webViewPlayerBridge.pendingCalls;
        for (Capability call : (List<Capability>) pendingRequest.calls) {
            ((com.longtailvideo.jwplayer.f.g_2) pendingRequest.runner).a(call.name, call.required, true, call.options);
        }
        ((List) pendingRequest.calls).clear();
        Context context = this.context;
        AdEventBridge reporter = this.networkQualityReporter;
        // Orientation is reported only when the context is an Activity.
        if (context instanceof Activity) {
            reporter.setOrientation(LanguageUtil.toOrientation(LanguageUtil.getDisplayRotation((Activity) context)));
        }
        if (this.networkMonitor == null) {
            ScannerLifecycle monitor = new ScannerLifecycle();
            // The monitor starts with retryCount -1 and is tied to ON_DESTROY before its scanner
            // is enabled.
            monitor.retryCount = -1;
            monitor.context = context;
            monitor.view = reporter;
            this.lifecycleDispatcher.addObserver(com.jwplayer.lifecycle.a_2.ON_DESTROY, monitor);
            (monitor.scanner = new s_2(monitor, context)).enable();
            this.networkMonitor = monitor;
        }
        // getActiveNetworkInfo returns null when no network is active, which gives class 0.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity"))
                .getActiveNetworkInfo();
        // Network class: 0 none, 1 other, 2 mobile, 3 Wi-Fi.
        int networkClass;
        if (activeNetworkInfo == null) {
            networkClass = 0;
        } else {
            // ConnectivityManager types: 0 is TYPE_MOBILE and 1 is TYPE_WIFI; 4 and 5 are the
            // mobile DUN and HIPRI types; any other type, for example TYPE_ETHERNET (9), falls
            // into class 1.
            int type = activeNetworkInfo.getType();
            if (type != 0) {
                if (type == 1) {
                    networkClass = 3;
                } else if (type != 4 && type != 5) {
                    networkClass = 1;
                } else {
                    networkClass = 2;
                }
            } else {
                networkClass = 2;
            }
        }
        // Class to reported value: 1 gives 0, 2 gives 3, 3 gives 2, and 0 gives 1; for example
        // Wi-Fi is class 3 and is reported as 2.
        if (networkClass != 1) {
            if (networkClass != 2) {
                if (networkClass != 3) {
                    reporter.setConnectionType(1);
                } else {
                    reporter.setConnectionType(2);
                }
            } else {
                reporter.setConnectionType(3);
            }
        } else {
            reporter.setConnectionType(0);
        }
        StartupTimingListener timingListener = this.eventTracker;
        // The timing listener is optional and may be null.
        if (timingListener != null) {
            timingListener.markSetup();
        }
    }

    @Override
    public final void setPlaylistItems(List list) {
        // The list must be an ArrayList, or the cast throws ClassCastException; an empty list
        // sends nothing to the script.
        ArrayList arrayList = (ArrayList) list;
        if (!arrayList.isEmpty()) {
            this.scriptBridge.playerBridge.setPlaylist(arrayList);
        }
    }

    @Override
    public final void release() {
    }

    @Override
    public final void onCast(CastEvent castEvent) {
        // When casting ends while paused, pausePlayback runs again with isCasting false, so the
        // local playback controller is paused as well.
        this.isCasting = castEvent.isActive();
        if (this.paused && !castEvent.isActive()) {
            this.isCasting = false;
            pausePlayback();
        }
    }

    /** Lifecycle callback that pauses playback. */
    @Override
    public final void b() {
        pausePlayback();
    }

    @Override
    public final void requestPause(PauseReason pauseReason) {
        // Only records the reason; pausePlayback reads it, and resume clears it.
        this.pauseReason = pauseReason;
    }

    public PlayerController(Context context, LifecycleEventDispatcher lifecycleEventDispatcher, Handler handler, WebView webView, JWPlayerView playerView, PlayerConfig playerConfig, PlaybackEventBus bufferEventDispatcher, PlaylistEventDispatcher playlistEventDispatcher, PlayerEventSource playerEventSource, CastEventRegistry castEventRegistry, FullscreenDispatcher fullscreenDispatcherA, FullscreenDispatcher fullscreenDispatcherB, PlayerStateTracker configReader, FullscreenHolder fullscreenHolder, AnalyticsStore analyticsStore, PlayerSettings configController, AdEventBridge networkQualityReporter, StartupTimingListener timingListener, ContextHolder mediaStateHolder, CaptionLabels webViewCompat, WebViewPlayerBridge webViewPlayerBridge, ScriptEventBridge callbackWrapper, TaggedDispatcher analyticsDispatcher, IdentityProvider playlistLoader, r_2 jsonArrayConverter, CueBridge eventHandler, ControlsContainerView viewVisibilityHandler, PelvaDorController relatedVideoTracker, com.jwplayer.b.b.b_2 providerAdapter, com.jwplayer.a.g_2 nativePlayerStateManager, com.jwplayer.b.f_2 playbackController) {
        this.context = context;
        this.lifecycleDispatcher = lifecycleEventDispatcher;
        this.mainHandler = handler;
        this.webView = webView;
        this.playerView = playerView;
        this.bufferEmitter = bufferEventDispatcher;
        this.setupEmitter = playerEventSource;
        this.fullscreenEventsA = fullscreenDispatcherA;
        this.fullscreenEventsB = fullscreenDispatcherB;
        this.playerConfigStore = configReader;
        this.audioManager = fullscreenHolder;
        this.analytics = analyticsStore;
        this.adsProvider = configController;
        this.networkQualityReporter = networkQualityReporter;
        this.eventTracker = timingListener;
        this.mediaState = mediaStateHolder;
        this.webViewCompat = webViewCompat;
        this.bridge = webViewPlayerBridge;
        this.scriptBridge = callbackWrapper;
        this.playlistLoader = playlistLoader;
        this.jsonSerializer = jsonArrayConverter;
        this.eventListenersRegistry = eventHandler;
        this.controlsView = viewVisibilityHandler;
        this.relatedPlaylistHelper = relatedVideoTracker;
        this.playerCore = providerAdapter;
        this.playlistCache = nativePlayerStateManager;
        this.playbackController = playbackController;
        // All four lifecycle events are observed; ON_DESTROY is also observed by the playlist item
        // collector below.
        lifecycleEventDispatcher.addObserver(com.jwplayer.lifecycle.a_2.ON_PAUSE, this);
        lifecycleEventDispatcher.addObserver(com.jwplayer.lifecycle.a_2.ON_RESUME, this);
        lifecycleEventDispatcher.addObserver(com.jwplayer.lifecycle.a_2.ON_STOP, this);
        com.jwplayer.lifecycle.a_2 onDestroy = com.jwplayer.lifecycle.a_2.ON_DESTROY;
        lifecycleEventDispatcher.addObserver(onDestroy, this);
        castEventRegistry.addListener(com.longtailvideo.jwplayer.f.a.b.e_2.CAST, this);
        playerEventSource.addListener(com.longtailvideo.jwplayer.f.a.b.g_2.READY, this);
        // Joins the cue registry; b_ removes it again on destroy.
        eventHandler.cueKeys.add(this);
        PlaylistItemCollector itemCollector = new PlaylistItemCollector();
        itemCollector.items = new ArrayList<>();
        // The collector starts with an empty list and receives PLAYLIST_ITEM events from the
        // playlist dispatcher.
        itemCollector.dispatcher = playlistEventDispatcher;
        lifecycleEventDispatcher.addObserver(onDestroy, itemCollector);
        playlistEventDispatcher.addListener(com.longtailvideo.jwplayer.f.a.b.l_2.PLAYLIST_ITEM, itemCollector);
        // Without a playlist, nothing is sent to the web view until setup is called.
        if (playerConfig.getPlaylist() != null) {
            setup(playerConfig);
        }
    }
}
