/*
 * Builds one fully wired player in a single static call and returns it as JWPlayer. It probes for
 * the optional Cast and IMA plugins and creates a primary and a secondary dispatcher for each
 * event type, binding each pair to one event handler on the web view. It then builds providers,
 * controllers, UI components and the PlayerImpl it returns. Internal parts such as the state
 * tracker and the controllers listen on the primary dispatchers, while UiComponents and PlayerImpl
 * get the secondary set. Objects collected in a shared initializationListeners list are told the
 * player is ready once a fullscreen handler has been settled.
 */
package com.jwplayer.internal.factory;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Rational;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.webkit.WebView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.mediarouter.media.MediaRouter;

import com.android.volley.RequestQueue;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.SessionManager;
import com.jwplayer.api.ApiRegistry;
import com.jwplayer.factory.ProviderFactory;
import com.jwplayer.factory.RequestQueueManager;
import com.jwplayer.factory.WebViewSetup;
import com.jwplayer.api.PlayerApiState;
import com.jwplayer.api.PlayerImpl;
import com.jwplayer.api.internal.json.AdBreakJsonHelper;
import com.jwplayer.api.internal.json.AdJsonHelper;
import com.jwplayer.api.internal.json.AdvertisingJsonHelper;
import com.jwplayer.api.internal.json.LicenseJsonHelper;
import com.jwplayer.api.internal.json.MediaJsonHelper;
import com.jwplayer.api.internal.json.PlayerConfigJsonHelper;
import com.jwplayer.api.internal.json.PlayerConfigJsonHelperProvider;
import com.jwplayer.api.ads.json.PlaylistItemJsonHelper;
import com.jwplayer.api.ads.json.PlaylistItemJsonHelperProvider;
import com.jwplayer.cast.CastBridge;
import com.jwplayer.cast.CastController;
import com.jwplayer.cast.CastMediaConverter;
import com.jwplayer.cast.CastPlaybackController;
import com.jwplayer.cast.CastSessionHandler;
import com.jwplayer.cast.CastSupport;
import com.jwplayer.ima.ImaController;
import com.jwplayer.ima.ImaProviderAdapter;
import com.jwplayer.ima.ImaViewHelper;
import com.jwplayer.ima.ads.AdsStreamHelper;
import com.jwplayer.ima.ads.StreamAdsController;
import com.jwplayer.ima.factories.AdsLoaderFactory;
import com.jwplayer.ima.factories.AdsRequestFactory;
import com.jwplayer.internal.AudioCommands;
import com.jwplayer.internal.ControllerBridge;
import com.jwplayer.internal.LicenseVerifier;
import com.jwplayer.internal.PlaybackCommands;
import com.jwplayer.internal.PlayerEnvironment;
import com.jwplayer.internal.PlaylistCommands;
import com.jwplayer.internal.ProviderLink;
import com.jwplayer.internal.QualityCommands;
import com.jwplayer.internal.VolumeCommands;
import com.jwplayer.internal.providers.ProviderCache;
import com.jwplayer.internal.providers.ProviderManager;
import com.jwplayer.internal.providers.ProviderRegistry;
import com.jwplayer.lifecycle.LifecycleEvent;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.prefetch.ImagePrefetcher;
import com.jwplayer.prefetch.PrefetchCache;
import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.fullscreen.FullscreenDialog;
import com.jwplayer.pub.api.fullscreen.FullscreenHandler;
import com.jwplayer.pub.api.license.LicenseUtil;
import com.jwplayer.pub.api.offline.OfflineDelegate;
import com.jwplayer.pub.view.JWPlayerView;
import com.jwplayer.ui.AccessibilityController;
import com.jwplayer.ui.ControlsBinder;
import com.jwplayer.ui.UiComponents;
import com.jwplayer.ui.state.PlayerUiState;
import com.jwplayer.ui.thumbnails.ThumbnailCache;
import com.jwplayer.ui.thumbnails.loader.ThumbnailLoader;
import com.jwplayer.ui.thumbnails.loader.ThumbnailParser;
import com.jwplayer.ui.views.ControlsContainerView;
import com.longtailvideo.jwplayer.BuildInfo;
import com.longtailvideo.jwplayer.PlayerStateListener;
import com.longtailvideo.jwplayer.core.PlayerTimer;
import com.longtailvideo.jwplayer.core.content.ContentCache;
import com.longtailvideo.jwplayer.core.content.ContentLoader;
import com.longtailvideo.jwplayer.core.events.types.AdEventType;
import com.longtailvideo.jwplayer.core.events.types.AudioEventType;
import com.longtailvideo.jwplayer.core.events.types.BufferEventType;
import com.longtailvideo.jwplayer.core.events.types.CaptionEventType;
import com.longtailvideo.jwplayer.core.events.types.CastEventType;
import com.longtailvideo.jwplayer.core.events.types.ControlsEventType;
import com.longtailvideo.jwplayer.core.events.types.ErrorEventType;
import com.longtailvideo.jwplayer.core.events.types.FullscreenEventType;
import com.longtailvideo.jwplayer.core.events.types.PipEventType;
import com.longtailvideo.jwplayer.core.events.types.PlaylistEventType;
import com.longtailvideo.jwplayer.core.events.types.SeekType;
import com.longtailvideo.jwplayer.core.events.types.ViewableType;
import com.longtailvideo.jwplayer.core.events.types.VolumeType;
import com.longtailvideo.jwplayer.core.providers.PlaybackProvider;
import com.longtailvideo.jwplayer.playback.controller.PlayerSetupListener;
import com.longtailvideo.jwplayer.player.ExoPlayerSettingImpl;
import com.longtailvideo.jwplayer.plugins.PluginType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import advertising.AdBridgeHandler;
import advertising.AdScheduleHelper;

import app.analytics4.AnalyticsStore;
import app.analytics4.StartupTimingListener;
import app.analytics4.TimingReporter;

import app.dispatch.TaggedDispatcher;

import ads.js.AdEventBridge;

import app.events2.AdEventParser;
import app.events2.AudioTrackEventParser;
import app.events2.ComponentBundle;
import app.events2.ComponentSet;
import app.events2.ComponentRegistry;
import app.events2.LevelsEventMapper;
import app.events2.MetaEventMapper;
import app.events2.PlaylistRelatedEventMapper;

import app.context.ContextHolder;

import host.PlaybackHost3;

import app.events.AdvertisingEventDispatcher;
import app.events.AudioTrackEventDispatcher;
import app.events.BufferChangeDispatcher;
import app.events.CaptionsDispatcher;
import app.events.CastEventRegistry;
import app.events.ControlBarEventBus;
import app.events.PlayerEventSource;
import app.events.LevelsEventRegistry;
import app.events.VolumeController;
import app.events.DisplayModel;
import app.events.PlaybackEventBus;
import app.events.PlaylistEventDispatcher;
import app.events.RelatedEventDispatcher;
import app.events.FullscreenDispatcher;
import app.events.SeekDispatcher;
import app.events.SeekRangeEventDispatcher;
import app.events.ViewableDispatcher;
import app.events.PlaylistController;

import pelvador.PelvaDorController;

import fullscreen.FullscreenHolder;

import handlers.JsEventHandler;
import handlers.LevelsEventHandler;
import handlers.MetaEventHandler;
import handlers.PlaybackEventHandler;
import handlers.RelatedEventHandler;

import licensing.LicenseChecker;

import pip.PipManager;

import app.player.jw.ExoPlaybackAdapter;
import app.player.jw.ViewabilityTracker;

import app.bridge.PlaybackControls;
import app.bridge.IdentityProvider;
import app.bridge.VolumeStreamController;
import app.bridge.ScriptEventBridge;
import app.bridge.PlayerController;
import app.bridge.PlayerStateTracker;
import app.bridge.JsPlaylistBridge;
import app.bridge.PlayerScriptBridge;
import app.bridge.WebViewPlayerBridge;

import client.PlayerSettings;

import setup.ProviderSetup;
import metadata.CaptionsAnalytics;
import timing.TimeSource;

import telemetry.TelemetryLifecycle;
import telemetry.TelemetryReporter;

import threading.MainThreadPoster;

import util.ReflectionUtil;

import web.WebViewHost;

import webbridge.CueBridge;

/**
 * Holds only static code: createPlayer builds and wires everything, and completeInitialization
 * repeats createPlayer's closing steps for the branch that posts them to a Handler instead of
 * running them inline.
 */
public final class PlayerFactory {
    /**
     * Sets up JWPlayer.
     */
    public static JWPlayer createPlayer(Context context, LifecycleOwner lifecycleOwner, JWPlayerView playerView,
            ViewGroup playerContainer, WebView webView, PlayerConfig config,
            JWPlayer.PlayerInitializationListener listener, OfflineDelegate offlineDelegate) {
        // The loaded flag lives on the shared enum constant, so the reflection lookup runs only
        // while it is false. A successful lookup is remembered for every later call, but a failed
        // one is retried each time createPlayer runs.
        PluginType chromecast = PluginType.CHROMECAST;
        if (!chromecast.loaded) {
            chromecast.loaded = ReflectionUtil.isClassAvailable(chromecast.className);
        }
        boolean castAvailable;
        // CastSupport is only touched once reflection has found the plugin classes. Cast then
        // counts as available only if CastSupport.isAvailable also reports true for this context;
        // if the classes are missing, castAvailable is simply false.
        if (chromecast.loaded) {
            new CastSupport();
            castAvailable = CastSupport.isAvailable(context);
        } else {
            castAvailable = false;
        }
        String model = Build.MODEL;
        // Fire TV devices (model prefix "AFT") run without Cast
        boolean isFireTv = model.startsWith("AFT");
        // Always null here. It serves only as the fallback when castContext is null, where the
        // UiComponents session manager is chosen further down.
        SessionManager manager = null;
        MediaRouter mediaRouter;
        CastContext castContext;
        // Both Cast objects come from the application context, so they are not tied to the calling
        // Activity. They stay null unless the model lacks the AFT prefix and Cast is available.
        // For example, a model string "AFTxyz" on a device with Cast classes present still leaves
        // both null, so every Cast-dependent object below is skipped or receives null.
        if (!isFireTv && castAvailable) {
            castContext = CastContext.getSharedInstance(context.getApplicationContext());
            mediaRouter = MediaRouter.getInstance(context.getApplicationContext());
        } else {
            castContext = null;
            mediaRouter = null;
        }
        // Each event type gets a primary and a secondary dispatcher
        CastEventRegistry[] castDispatchers = new CastEventRegistry[2];
        FullscreenDispatcher[] resizeDispatchers = new FullscreenDispatcher[2];
        PlayerEventSource[] generalDispatchers = new PlayerEventSource[2];
        PlaylistController[] volumeDispatchers = new PlaylistController[2];
        ViewableDispatcher[] viewabilityDispatchers = new ViewableDispatcher[2];
        SeekDispatcher[] seekDispatchers = new SeekDispatcher[2];
        DisplayModel[] pipDispatchers = new DisplayModel[2];
        RelatedEventDispatcher[] relatedDispatchers = new RelatedEventDispatcher[2];
        LevelsEventRegistry[] levelsDispatchers = new LevelsEventRegistry[2];
        VolumeController[] metaDispatchers = new VolumeController[2];
        ControlBarEventBus[] controlsDispatchers = new ControlBarEventBus[2];
        CaptionsDispatcher[] captionsDispatchers = new CaptionsDispatcher[2];
        BufferChangeDispatcher[] bufferDispatchers = new BufferChangeDispatcher[2];
        AdvertisingEventDispatcher[] advertisingDispatchers = new AdvertisingEventDispatcher[2];
        // Built without a Looper, so it binds to the calling thread's looper; a thread with no
        // looper fails here with a RuntimeException, before the explicit main-thread check below.
        // Every dispatcher, event handler and controller below shares this handler, and the
        // deferred completeInitialization is posted through it.
        Handler handler = new Handler();
        // Raw list shared by reference with ComponentRegistry, ProviderFactory and UiComponents,
        // so entries they add are seen too. During setup it receives setupListener, the Cast
        // playback controller when Cast is set up, playerStateListener and finally the caller's
        // listener. The closing loop casts every entry to PlayerInitializationListener, so
        // anything added must implement it.
        ArrayList initializationListeners = new ArrayList<>();
        // Unlike the other dispatchers this one has no secondary twin. The same instance reaches
        // the Cast playback controller, the providers and UiComponents, and seekRangeAdapter wraps
        // it together with playerBridge.
        SeekRangeEventDispatcher seekRangeDispatcher = new SeekRangeEventDispatcher(handler);
        Looper mainLooper = context.getMainLooper();
        // Unlike handler, this one is bound to the main looper explicitly. It only feeds the
        // MainThreadPoster behind timingReporter.
        Handler mainHandler = new Handler(mainLooper);
        MainThreadPoster mainThreadPoster = new MainThreadPoster(mainHandler);
        TimingReporter timingReporter = new TimingReporter(mainThreadPoster);
        // One startup timing listener is shared across setup. It is registered for the first
        // playlist item and for setup errors below, and is also handed to web-view setup, the
        // providers, PlayerController and PlayerImpl.
        StartupTimingListener startupTimingListener = new StartupTimingListener(timingReporter);
        Context applicationContext = context.getApplicationContext();
        // One bridge over the application context and the given web view. Almost every command
        // object below is built on this same instance: the AdEventBridge and TaggedDispatcher
        // wrappers, WebViewHost, PlayerScriptBridge and the command classes. They all address the
        // same web view.
        WebViewPlayerBridge playerBridge = new WebViewPlayerBridge(applicationContext, webView);
        TaggedDispatcher seekRangeAdapter = new TaggedDispatcher(playerBridge, seekRangeDispatcher, 14);
        // The AdEventBridge instances share playerBridge and differ only by their integer
        // argument. eventCommand goes to the event forwarder and to PlayerImpl, pipCommand to
        // PipManager, adsCommand to both ad controllers, and viewabilityCommand to
        // ViewabilityTracker.
        AdEventBridge eventCommand = new AdEventBridge(playerBridge, 4);
        WebViewHost webViewHost = new WebViewHost(playerBridge);
        AdEventBridge pipCommand = new AdEventBridge(playerBridge, 2);
        // The chained assignment fills the array slot and the local in one step. The advertising
        // and playlist pairs are created first because PlaybackEventBus, VolumeController and
        // SeekDispatcher all take the primary advertisingDispatcher and playlistDispatcher in
        // their constructors.
        AdvertisingEventDispatcher advertisingDispatcher = advertisingDispatchers[0] =
                new AdvertisingEventDispatcher(handler);
        AdvertisingEventDispatcher secondaryAdvertisingDispatcher = advertisingDispatchers[1] =
                new AdvertisingEventDispatcher(handler);
        AdEventParser adEventParser = new AdEventParser();
        Object sharedState = JsEventHandler.shared;
        AudioTrackEventDispatcher[] audioDispatchers = new AudioTrackEventDispatcher[2];
        PlaybackEventBus[] playbackDispatchers = new PlaybackEventBus[2];
        PlaylistEventDispatcher[] playlistDispatchers = new PlaylistEventDispatcher[2];
        // Each JsEventHandler receives its own new Handler, bound to the calling thread like
        // handler, plus the shared handler. It also takes the web view, a name string, the
        // event-type enum class, a parser and the two-element dispatcher array, so one handler
        // feeds both the primary and the secondary dispatcher of its type.
        JsEventHandler advertisingEventHandler = new JsEventHandler(new Handler(), handler, webView,
                "AdvertisingEventHandler", AdEventType.class, adEventParser, advertisingDispatchers);
        PlaylistEventDispatcher playlistDispatcher = playlistDispatchers[0] = new PlaylistEventDispatcher(handler);
        PlaylistEventDispatcher secondaryPlaylistDispatcher = playlistDispatchers[1] =
                new PlaylistEventDispatcher(handler);
        PlaylistItemJsonHelper playlistItemJsonHelper = PlaylistItemJsonHelperProvider
                .providePlaylistItemJsonHelperInstance();
        // The same mapper class serves playlist and related events. Only the second constructor
        // argument tells them apart: 0 here, 1 for the related mapper.
        PlaylistRelatedEventMapper playlistEventParser = new PlaylistRelatedEventMapper(playlistItemJsonHelper, 0);
        JsEventHandler playlistEventHandler = new JsEventHandler(new Handler(), handler, webView,
                "PlaylistEventHandler", PlaylistEventType.class, playlistEventParser, playlistDispatchers);
        // Both playback buses, the secondary one included, take the primary playlist and
        // advertising dispatchers rather than their secondary twins.
        PlaybackEventBus playbackDispatcher = playbackDispatchers[0] =
                new PlaybackEventBus(handler, playlistDispatcher, advertisingDispatcher);
        PlaybackEventBus secondaryPlaybackDispatcher = playbackDispatchers[1] =
                new PlaybackEventBus(handler, playlistDispatcher, advertisingDispatcher);
        androidx.media3.common.util.a0_2 playbackQueue = new androidx.media3.common.util.a0_2(10);
        com.airbnb.lottie.model.animatable.a_2 playbackEventParser = new com.airbnb.lottie.model.animatable.a_2(6);
        // A dedicated handler class for playback, with no name string or enum class, plus an extra
        // queue argument. The registry exposes it as eventHandlers.playbackHandler, which is read
        // back for the event forwarder, web-view setup, PipManager and PlayerImpl.
        PlaybackEventHandler playbackEventHandler = new PlaybackEventHandler(new Handler(), handler, webView,
                playbackEventParser, playbackDispatchers, playbackQueue);
        AudioTrackEventDispatcher audioDispatcher = audioDispatchers[0] = new AudioTrackEventDispatcher(handler);
        AudioTrackEventDispatcher secondaryAudioDispatcher = audioDispatchers[1] =
                new AudioTrackEventDispatcher(handler);
        AudioTrackEventParser audioEventParser = new AudioTrackEventParser();
        JsEventHandler audioEventHandler = new JsEventHandler(new Handler(), handler, webView, "AudioEventHandler",
                AudioEventType.class, audioEventParser, audioDispatchers);
        BufferChangeDispatcher bufferDispatcher = bufferDispatchers[0] = new BufferChangeDispatcher(handler);
        BufferChangeDispatcher secondaryBufferDispatcher = bufferDispatchers[1] = new BufferChangeDispatcher(handler);
        com.airbnb.lottie.model.animatable.a_2 bufferEventParser = new com.airbnb.lottie.model.animatable.a_2(0);
        JsEventHandler bufferEventHandler = new JsEventHandler(new Handler(), handler, webView, "BufferEventHandler",
                BufferEventType.class, bufferEventParser, bufferDispatchers);
        CaptionsDispatcher captionsDispatcher = captionsDispatchers[0] = new CaptionsDispatcher(handler);
        CaptionsDispatcher secondaryCaptionsDispatcher = captionsDispatchers[1] = new CaptionsDispatcher(handler);
        com.airbnb.lottie.model.animatable.a_2 captionsEventParser = new com.airbnb.lottie.model.animatable.a_2(1);
        JsEventHandler captionsEventHandler = new JsEventHandler(new Handler(), handler, webView,
                "CaptionsEventHandler", CaptionEventType.class, captionsEventParser, captionsDispatchers);
        ControlBarEventBus controlsDispatcher = controlsDispatchers[0] = new ControlBarEventBus(handler);
        ControlBarEventBus secondaryControlsDispatcher = controlsDispatchers[1] = new ControlBarEventBus(handler);
        com.airbnb.lottie.model.animatable.a_2 controlsEventParser = new com.airbnb.lottie.model.animatable.a_2(3);
        JsEventHandler controlsEventHandler = new JsEventHandler(new Handler(), handler, webView,
                "ControlsEventHandler", ControlsEventType.class, controlsEventParser, controlsDispatchers);
        // Like the playback and seek pairs, both meta dispatchers take the primary playlist and
        // advertising dispatchers. This fixes their place after those pairs in the construction
        // order.
        VolumeController metaDispatcher = metaDispatchers[0] =
                new VolumeController(handler, playlistDispatcher, advertisingDispatcher);
        VolumeController secondaryMetaDispatcher = metaDispatchers[1] =
                new VolumeController(handler, playlistDispatcher, advertisingDispatcher);
        MetaEventMapper metaEventParser = new MetaEventMapper();
        // Meta, levels and related events use dedicated handler classes. Like the playback
        // handler, they take no name string or enum class, only the parser and their dispatcher
        // pair.
        MetaEventHandler metaEventHandler = new MetaEventHandler(new Handler(), handler, webView, metaEventParser,
                metaDispatchers);
        LevelsEventRegistry levelsDispatcher = levelsDispatchers[0] = new LevelsEventRegistry(handler);
        LevelsEventRegistry secondaryLevelsDispatcher = levelsDispatchers[1] = new LevelsEventRegistry(handler);
        LevelsEventMapper levelsEventParser = new LevelsEventMapper();
        LevelsEventHandler levelsEventHandler = new LevelsEventHandler(new Handler(), handler, webView,
                levelsEventParser, levelsDispatchers);
        RelatedEventDispatcher relatedDispatcher = relatedDispatchers[0] = new RelatedEventDispatcher(handler);
        RelatedEventDispatcher secondaryRelatedDispatcher = relatedDispatchers[1] = new RelatedEventDispatcher(handler);
        PlaylistItemJsonHelper relatedItemJsonHelper = PlaylistItemJsonHelperProvider
                .providePlaylistItemJsonHelperInstance();
        PlaylistRelatedEventMapper relatedEventParser = new PlaylistRelatedEventMapper(relatedItemJsonHelper, 1);
        RelatedEventHandler relatedEventHandler = new RelatedEventHandler(new Handler(), handler, webView,
                relatedEventParser, relatedDispatchers);
        DisplayModel pipDispatcher = pipDispatchers[0] = new DisplayModel(handler);
        DisplayModel secondaryPipDispatcher = pipDispatchers[1] = new DisplayModel(handler);
        com.airbnb.lottie.model.animatable.a_2 pipEventParser = new com.airbnb.lottie.model.animatable.a_2(5);
        JsEventHandler pipEventHandler = new JsEventHandler(new Handler(), handler, webView, "PipEventHandler",
                PipEventType.class, pipEventParser, pipDispatchers);
        // Both seek dispatchers also take the primary playlist and advertising dispatchers.
        // secondarySeekDispatcher is still passed separately to the Cast playback controller
        // below.
        SeekDispatcher seekDispatcher = seekDispatchers[0] =
                new SeekDispatcher(handler, playlistDispatcher, advertisingDispatcher);
        SeekDispatcher secondarySeekDispatcher = seekDispatchers[1] =
                new SeekDispatcher(handler, playlistDispatcher, advertisingDispatcher);
        com.airbnb.lottie.model.animatable.a_2 seekEventParser = new com.airbnb.lottie.model.animatable.a_2(8);
        JsEventHandler seekEventHandler = new JsEventHandler(new Handler(), handler, webView, "SeekEventHandler",
                SeekType.class, seekEventParser, seekDispatchers);
        ViewableDispatcher viewabilityDispatcher = viewabilityDispatchers[0] =
                new ViewableDispatcher(handler);
        ViewableDispatcher secondaryViewabilityDispatcher = viewabilityDispatchers[1] =
                new ViewableDispatcher(handler);
        com.airbnb.lottie.model.animatable.a_2 viewabilityEventParser = new com.airbnb.lottie.model.animatable.a_2(9);
        JsEventHandler viewabilityEventHandler = new JsEventHandler(new Handler(), handler, webView,
                "ViewabilityEventHandler", ViewableType.class, viewabilityEventParser, viewabilityDispatchers);
        PlaylistController volumeDispatcher = volumeDispatchers[0] = new PlaylistController(handler);
        PlaylistController secondaryVolumeDispatcher = volumeDispatchers[1] = new PlaylistController(handler);
        com.airbnb.lottie.model.animatable.a_2 volumeEventParser = new com.airbnb.lottie.model.animatable.a_2(10);
        JsEventHandler volumeEventHandler = new JsEventHandler(new Handler(), handler, webView, "VolumeEventHandler",
                VolumeType.class, volumeEventParser, volumeDispatchers);
        PlayerEventSource generalDispatcher = generalDispatchers[0] = new PlayerEventSource(handler);
        PlayerEventSource secondaryGeneralDispatcher = generalDispatchers[1] = new PlayerEventSource(handler);
        com.airbnb.lottie.model.animatable.a_2 generalEventParser = new com.airbnb.lottie.model.animatable.a_2(4);
        // This pair is keyed by ErrorEventType. generalDispatcher is the instance later watched
        // for SETUP_ERROR and wrapped by PlayerSetupListener for provider errors.
        JsEventHandler generalEventHandler = new JsEventHandler(new Handler(), handler, webView,
                "GeneralEventHandler", ErrorEventType.class, generalEventParser, generalDispatchers);
        FullscreenDispatcher resizeDispatcher = resizeDispatchers[0] = new FullscreenDispatcher(handler);
        FullscreenDispatcher secondaryResizeDispatcher = resizeDispatchers[1] = new FullscreenDispatcher(handler);
        com.airbnb.lottie.model.animatable.a_2 resizeEventParser = new com.airbnb.lottie.model.animatable.a_2(7);
        JsEventHandler resizeEventHandler = new JsEventHandler(new Handler(), handler, webView, "ResizeEventHandler",
                FullscreenEventType.class, resizeEventParser, resizeDispatchers);
        CastEventRegistry castDispatcher = castDispatchers[0] = new CastEventRegistry(handler);
        CastEventRegistry secondaryCastDispatcher = castDispatchers[1] = new CastEventRegistry(handler);
        com.airbnb.lottie.model.animatable.a_2 castEventParser = new com.airbnb.lottie.model.animatable.a_2(2);
        JsEventHandler castEventHandler = new JsEventHandler(new Handler(), handler, webView, "CastEventHandler",
                CastEventType.class, castEventParser, castDispatchers);
        // Argument order must match the ComponentRegistry constructor. Most of these are the same
        // JsEventHandler type, so swapping two still compiles but routes a handler into the wrong
        // slot. The trailing initializationListeners is the shared list, not a copy made here.
        ComponentRegistry eventHandlers = new ComponentRegistry(advertisingEventHandler, playlistEventHandler,
                playbackEventHandler, audioEventHandler, bufferEventHandler, captionsEventHandler, controlsEventHandler,
                metaEventHandler, levelsEventHandler, relatedEventHandler, pipEventHandler, seekEventHandler,
                viewabilityEventHandler, volumeEventHandler, generalEventHandler, resizeEventHandler, castEventHandler,
                initializationListeners);
        // Primary and secondary bundles list the seventeen dispatcher types in the same order as
        // the handler registry above. The secondary bundle goes to UiComponents, and its members
        // go one by one to PlayerImpl.
        ComponentBundle primaryDispatchers = new ComponentBundle(advertisingDispatcher, playlistDispatcher,
                playbackDispatcher, audioDispatcher, bufferDispatcher, captionsDispatcher, controlsDispatcher,
                metaDispatcher, levelsDispatcher, relatedDispatcher, pipDispatcher, seekDispatcher,
                viewabilityDispatcher, volumeDispatcher, generalDispatcher, resizeDispatcher, castDispatcher);
        ComponentBundle secondaryDispatchers = new ComponentBundle(secondaryAdvertisingDispatcher,
                secondaryPlaylistDispatcher, secondaryPlaybackDispatcher, secondaryAudioDispatcher,
                secondaryBufferDispatcher, secondaryCaptionsDispatcher, secondaryControlsDispatcher,
                secondaryMetaDispatcher, secondaryLevelsDispatcher, secondaryRelatedDispatcher, secondaryPipDispatcher,
                secondarySeekDispatcher, secondaryViewabilityDispatcher, secondaryVolumeDispatcher,
                secondaryGeneralDispatcher, secondaryResizeDispatcher, secondaryCastDispatcher);
        // The combined set of handlers plus both bundles is what web-view setup and the providers
        // receive. They reach every event type through this one object.
        ComponentSet eventComponents = new ComponentSet(eventHandlers, primaryDispatchers, secondaryDispatchers);
        TimeSource setupState = new TimeSource();
        CaptionsAnalytics setupListener = new CaptionsAnalytics();
        // setupListener is added first, so the closing loop reaches it before anything added
        // later, including the caller's listener, which is appended last.
        initializationListeners.add(setupListener);
        ExoPlayerSettingImpl exoPlayerSettings = new ExoPlayerSettingImpl();
        PlayerApiState apiState = new PlayerApiState();
        // The controls container is read from the player view once. The same instance is passed to
        // PlayerController and to ControlsBinder.
        ControlsContainerView controlsContainer = playerView.getControlsContainer();
        new ProviderFactory();
        new WebViewSetup();
        Lifecycle lifecycle = lifecycleOwner.getLifecycle();
        // Wraps the owner's lifecycle. Most long-lived components below take this dispatcher
        // rather than the raw Lifecycle.
        LifecycleEventDispatcher lifecycleDispatcher = new LifecycleEventDispatcher(lifecycle);
        RequestQueueManager networkQueueObserver = new RequestQueueManager();
        // The request-queue manager observes both ends of the lifecycle. The same instance is
        // handed to ImagePrefetcher.
        lifecycleDispatcher.addObserver(LifecycleEvent.ON_CREATE, networkQueueObserver);
        lifecycleDispatcher.addObserver(LifecycleEvent.ON_DESTROY, networkQueueObserver);
        PlaybackEventHandler forwarderPlaybackHandler = eventHandlers.playbackHandler;
        com.facebook.m0_2 eventCommandWrapper = new com.facebook.m0_2(eventCommand, 19);
        // Built from the primary playback and playlist dispatchers, the registry's playback
        // handler and a wrapped eventCommand. The same forwarder is shared by ControllerBridge,
        // PlayerController and UiComponents.
        PelvaDorController eventForwarder = new PelvaDorController(context, playbackDispatcher, playlistDispatcher,
                forwarderPlaybackHandler, eventCommandWrapper);
        PlayerTimer playerTimer = new PlayerTimer();
        // Fails with IllegalStateException unless the call runs on the main looper. Objects built
        // above this point are simply dropped in that case, and no listener has been registered
        // yet.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method must be called from the main thread!");
        }
        // The timing listener hears both the PLAYLIST_ITEM and the SETUP_ERROR event, from the
        // primary playlist and general dispatchers.
        playlistDispatcher.addListener(PlaylistEventType.PLAYLIST_ITEM, startupTimingListener);
        generalDispatcher.addListener(ErrorEventType.SETUP_ERROR, startupTimingListener);
        // The state tracker subscribes to the primary dispatchers and keeps the config. Later code
        // reads the tracker back from playerController.playerConfigStore as controllerState
        // instead of using this local.
        PlayerStateTracker stateModel = new PlayerStateTracker(playbackDispatcher, advertisingDispatcher, audioDispatcher,
                bufferDispatcher, captionsDispatcher, playlistDispatcher, levelsDispatcher, seekDispatcher,
                volumeDispatcher, controlsDispatcher, resizeDispatcher, generalDispatcher, castDispatcher,
                viewabilityDispatcher, config);
        // This holder goes into PlayerController. The holder checked at the end of setup is the
        // one read back from the controller's audioManager field.
        FullscreenHolder fullscreenState = new FullscreenHolder(handler);
        ContextHolder deviceCapabilities = new ContextHolder(context);
        labels.CaptionLabels webkitHelper = new labels.CaptionLabels(context);
        PlayerScriptBridge scriptExecutor = new PlayerScriptBridge(playerBridge);
        ScriptEventBridge commandQueue = new ScriptEventBridge(playerBridge, scriptExecutor);
        MediaJsonHelper mediaJsonHelper = new MediaJsonHelper();
        com.longtailvideo.jwplayer.f.c.a_2 contentLoader = new com.longtailvideo.jwplayer.f.c.a_2(playerBridge, mediaJsonHelper);
        ContentCache contentCache = new ContentCache();
        // commandAdapter wraps the script command queue and is passed to the providers and
        // PlayerController. seekRangeAdapter, by contrast, wraps the bridge with
        // seekRangeDispatcher.
        TaggedDispatcher commandAdapter = new TaggedDispatcher(commandQueue);
        // The instance is not kept here; it only receives the primary playback and advertising
        // dispatchers.
        new VolumeStreamController(context, playbackDispatcher, advertisingDispatcher);
        AdEventBridge adsCommand = new AdEventBridge(playerBridge, 0);
        AdEventBridge controllerCommand = new AdEventBridge(playerBridge);
        // The same AFT prefix test as isFireTv. This copy is the one passed to both provider
        // factory calls.
        boolean isFireTvDevice = model.startsWith("AFT");
        // If the first probe succeeded, the flag is already true and reflection is skipped.
        // Otherwise the lookup runs again.
        if (!chromecast.loaded) {
            chromecast.loaded = ReflectionUtil.isClassAvailable(chromecast.className);
        }
        boolean castSupported;
        if (chromecast.loaded) {
            new CastSupport();
            castSupported = CastSupport.isAvailable(context);
        } else {
            castSupported = false;
        }
        CastController castController;
        // Cast wiring is built only on this branch. The playback controller joins
        // initializationListeners, so it is notified at the end. When Cast is off, castController
        // stays null and that null goes to ControllerBridge and PlayerController.
        if (!isFireTvDevice && castSupported) {
            CastBridge castBridge = new CastBridge(playerBridge);
            CastSessionHandler castSessionHandler = new CastSessionHandler(castContext, mediaRouter, castBridge,
                    handler, lifecycleDispatcher, generalDispatcher, contentCache, webView);
            PlaylistItemJsonHelper castItemJsonHelper = PlaylistItemJsonHelperProvider
                    .providePlaylistItemJsonHelperInstance();
            MediaJsonHelper castMediaJsonHelper = new MediaJsonHelper();
            CastMediaConverter castMediaConverter = new CastMediaConverter(castMediaJsonHelper);
            CastPlaybackController castPlaybackController = new CastPlaybackController(castContext, castBridge,
                    handler, castItemJsonHelper, castMediaConverter, seekDispatcher, secondarySeekDispatcher,
                    advertisingDispatcher, seekRangeDispatcher, playbackDispatcher, contentLoader, webView,
                    playerTimer);
            initializationListeners.add(castPlaybackController);
            castController = new CastController(castPlaybackController, castSessionHandler);
        } else {
            castController = null;
        }
        PlayerConfigJsonHelper playerConfigJsonHelper = PlayerConfigJsonHelperProvider
                .providePlayerConfigJsonHelperInstance();
        // The returned Components carry the client, playlist and eventHub objects. These are read
        // out below for PlayerController and LicenseVerifier, so web-view setup must finish before
        // those are built.
        WebViewSetup.Components webViewSetupResult = WebViewSetup.setupWebView(webView, context, handler, eventComponents,
                startupTimingListener, eventHandlers.playbackHandler, playerBridge);
        // Wraps generalDispatcher so that errors raised during provider setup reach it. It is
        // given to both provider factory calls and to ImaController.
        PlayerSetupListener providerErrorHandler = new PlayerSetupListener(generalDispatcher);
        // The provider list is built from the shared event set, the state tracker, the timing and
        // setup listeners and the initialization list, among others. ProviderManager below holds
        // the resulting list.
        List<PlaybackProvider> providers = ProviderFactory.createProviders(lifecycleDispatcher, webView, handler,
                context, playerView, exoPlayerSettings, eventComponents, stateModel, setupListener,
                startupTimingListener, setupState, isFireTvDevice, initializationListeners, commandAdapter,
                providerErrorHandler, seekRangeDispatcher, contentLoader, offlineDelegate);
        new RequestQueueManager();
        // The manager is cast to ProviderRegistry twice below, for PlayerStateListener and for
        // ProviderSetup. The cast assumes it implements that type; if it does not, setup ends with
        // a ClassCastException.
        ProviderManager providerManager = new ProviderManager(providers, handler, webView);
        ProviderFactory.createProvider(lifecycleDispatcher, handler, context, playerView, exoPlayerSettings,
                eventComponents, stateModel, setupListener, startupTimingListener, setupState, isFireTvDevice,
                initializationListeners, commandAdapter, providerErrorHandler, seekRangeDispatcher, contentLoader,
                offlineDelegate);
        // The version string is a fixed release prefix followed by "+" and BuildInfo.buildTag. It
        // goes only to the telemetry reporter.
        String version = "4.19.0+" + BuildInfo.buildTag;
        Context telemetryContext = context.getApplicationContext();
        TelemetryLifecycle telemetryLifecycle = new TelemetryLifecycle(context, lifecycleDispatcher);
        java.util.List telemetryHelper = new java.util.ArrayList();
        // Not kept here. The reporter gets the view, the version, the primary advertising, volume,
        // resize and general dispatchers, and both lifecycle helpers.
        new TelemetryReporter(playerView, version, telemetryContext, advertisingDispatcher, volumeDispatcher,
                resizeDispatcher, generalDispatcher, telemetryLifecycle, lifecycleDispatcher, telemetryHelper,
                apiState);
        AnalyticsStore analyticsContext = new AnalyticsStore(context);
        // Ties the bridge, the state tracker, the possibly null castController and the forwarder
        // together. It is later cast to PlayerEnvironment for the commands, the UI, PiP and the
        // API.
        ControllerBridge controllerBridge = new ControllerBridge(playerBridge, stateModel, castController,
                eventForwarder);
        PlayerSettings scriptLoader = webViewSetupResult.client;
        IdentityProvider bridgeHost = webViewSetupResult.playlist;
        CueBridge clientHandler = webViewSetupResult.eventHub;
        // The central controller takes most of what was built so far. Later steps read several of
        // its fields back (playerConfigStore, playerCore, playlistCache, audioManager,
        // scriptBridge), so it must exist before them.
        PlayerController playerController = new PlayerController(context, lifecycleDispatcher, handler, webView,
                playerView, config, playbackDispatcher, playlistDispatcher, generalDispatcher, castDispatcher,
                resizeDispatcher, secondaryResizeDispatcher, stateModel, fullscreenState, analyticsContext,
                scriptLoader, controllerCommand, startupTimingListener, deviceCapabilities, webkitHelper, playerBridge,
                commandQueue, commandAdapter, bridgeHost, playerConfigJsonHelper, clientHandler, controlsContainer,
                eventForwarder, providerManager, castController, controllerBridge);
        PlaybackHost3 viewStateMonitor = new PlaybackHost3(context, playerView, handler, stateModel);
        // The playback adapter gets the primary advertising, controls and resize dispatchers plus
        // the view-state monitor. Among the shown code only ImaController receives it.
        ExoPlaybackAdapter playbackManager = new ExoPlaybackAdapter(context, lifecycleDispatcher, playerView, handler,
                stateModel, exoPlayerSettings, advertisingDispatcher, controlsDispatcher, resizeDispatcher,
                viewStateMonitor, timingReporter, offlineDelegate);
        // The same cached reflection probe as for Cast, now for the IMA plugin. Nothing in this
        // block runs when its classes are absent.
        PluginType ima = PluginType.IMA;
        if (!ima.loaded) {
            ima.loaded = ReflectionUtil.isClassAvailable(ima.className);
        }
        if (ima.loaded) {
            ImaProviderAdapter imaProviderAdapter = new ImaProviderAdapter(providerManager);
            AdJsonHelper adJsonHelper = new AdJsonHelper();
            AdBreakJsonHelper adBreakJsonHelper = new AdBreakJsonHelper();
            int sdkVersion = Build.VERSION.SDK_INT;
            // The helper receives the app container and the platform SDK level read just above.
            ImaViewHelper imaViewHelper = new ImaViewHelper(playerContainer, sdkVersion);
            AdsLoaderFactory adsLoaderFactory = new AdsLoaderFactory();
            AdsRequestFactory adsRequestFactory = new AdsRequestFactory();
            ImaSdkFactory imaSdkFactory = ImaSdkFactory.getInstance();
            // Neither ad controller is stored in a local. Both share adsCommand, the primary
            // advertising dispatcher, the lifecycle dispatcher and playerController.
            new ImaController(context, lifecycleDispatcher, webView, handler, playerBridge, playerContainer,
                    imaProviderAdapter, imaViewHelper, playbackManager, playerController, stateModel,
                    viewabilityDispatcher, advertisingDispatcher, adJsonHelper, adBreakJsonHelper, adsLoaderFactory,
                    adsRequestFactory, imaSdkFactory, providerErrorHandler, adsCommand);
            AdvertisingJsonHelper advertisingJsonHelper = new AdvertisingJsonHelper();
            AdsStreamHelper adsStreamHelper = new AdsStreamHelper();
            new StreamAdsController(playerContainer, webView, handler, context, lifecycleDispatcher, playerController,
                    controllerBridge, playerBridge, adsStreamHelper, playbackDispatcher, playlistDispatcher,
                    seekDispatcher, apiState, providerManager, advertisingJsonHelper, generalDispatcher, adsCommand,
                    lifecycleOwner);
        }
        // Unlike the IMA controllers, this handler is built whether or not IMA is present.
        new AdBridgeHandler(webView, playerController, controllerBridge, advertisingDispatcher, generalDispatcher);
        LicenseUtil licenseUtil = new LicenseUtil();
        LicenseChecker licenseChecker = new LicenseChecker();
        AdScheduleHelper adScheduleHelper = new AdScheduleHelper();
        LicenseJsonHelper licenseJsonHelper = new LicenseJsonHelper();
        PlayerSettings licenseScriptLoader = webViewSetupResult.client;
        IdentityProvider licenseBridgeHost = webViewSetupResult.playlist;
        // License checking reads the same client and playlist objects from the web-view setup
        // result as PlayerController did.
        LicenseVerifier licenseVerifier = new LicenseVerifier(context, webView, licenseScriptLoader,
                licenseBridgeHost, analyticsContext, licenseUtil, licenseChecker, adScheduleHelper, licenseJsonHelper);
        labels.CaptionLabels uiWebkitHelper = new labels.CaptionLabels(context);
        // This state tracker is the one the command objects, PipManager and PlayerImpl use, read
        // from the controller rather than the local stateModel.
        PlayerStateTracker controllerState = playerController.playerConfigStore;
        PlaylistCommands playlistCommands = new PlaylistCommands(playerBridge);
        AudioCommands audioCommands = new AudioCommands(playerBridge, controllerState);
        // Field types are narrowed by casts. If playerCore is not a ProviderRegistry, or
        // playlistCache is not a CastController, setup throws ClassCastException here.
        ProviderRegistry providerRegistry = (ProviderRegistry) playerController.playerCore;
        CastController controllerCast = (CastController) playerController.playlistCache;
        ProviderLink providerLink = new ProviderLink(providerRegistry, controllerCast);
        FullscreenHolder controllerFullscreen = playerController.audioManager;
        PlaylistItemJsonHelper updaterJsonHelper = PlaylistItemJsonHelperProvider
                .providePlaylistItemJsonHelperInstance();
        // The updater gets its current-item source from the controller's script bridge, so
        // PlayerController must already be constructed.
        PlaybackControls currentItemProvider = playerController.scriptBridge.getPlayerBridge();
        JsPlaylistBridge playlistItemUpdater = new JsPlaylistBridge(handler, webView, currentItemProvider,
                updaterJsonHelper);
        AdEventBridge viewabilityCommand = new AdEventBridge(playerBridge, 3);
        ViewabilityTracker viewabilityTracker = new ViewabilityTracker(lifecycleDispatcher, playerView,
                viewabilityCommand, generalDispatcher, advertisingDispatcher);
        ProviderRegistry serviceProviders = (ProviderRegistry) providerManager;
        // Built from the primary seek, playback and playlist dispatchers and the provider manager.
        // It then joins initializationListeners.
        PlayerStateListener playerStateListener = new PlayerStateListener(seekDispatcher, playbackDispatcher,
                playlistDispatcher, serviceProviders);
        initializationListeners.add(playerStateListener);
        // "accessibility" is the value of Context.ACCESSIBILITY_SERVICE, so this returns the
        // platform AccessibilityManager.
        AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService("accessibility");
        AccessibilityController accessibilityController = new AccessibilityController(lifecycleDispatcher, handler,
                playbackDispatcher, playlistDispatcher, advertisingDispatcher, castDispatcher, accessibilityManager);
        // Both viewability dispatchers join the tracker's listener set. CopyOnWriteArraySet
        // ignores a duplicate add, and its iterators work on a snapshot, so adding during dispatch
        // does not throw ConcurrentModificationException.
        CopyOnWriteArraySet viewabilityListeners = viewabilityTracker.viewableListeners;
        viewabilityListeners.add(viewabilityDispatcher);
        viewabilityListeners.add(secondaryViewabilityDispatcher);
        PlayerUiState playerUiState = new PlayerUiState(generalDispatcher, playbackDispatcher, playlistDispatcher,
                advertisingDispatcher);
        PrefetchCache prefetchCache = new PrefetchCache();
        // The prefetcher listens on the primary playlist dispatcher. It shares the
        // lifecycle-registered request-queue manager.
        ImagePrefetcher imagePrefetcher = new ImagePrefetcher(context, playlistDispatcher, networkQueueObserver,
                prefetchCache);
        // Volley queue obtained for this context. The thumbnail loader uses it along with the
        // primary playlist, seek and general dispatchers.
        RequestQueue requestQueue = RequestQueueManager.getRequestQueue(context);
        ThumbnailParser thumbnailParser = new ThumbnailParser();
        ProviderCache providerCache = new ProviderCache();
        ThumbnailCache thumbnailCache = new ThumbnailCache(context);
        ThumbnailLoader thumbnailLoader = new ThumbnailLoader(requestQueue, playlistDispatcher, seekDispatcher,
                generalDispatcher, thumbnailParser, providerCache, thumbnailCache);
        QualityCommands qualityCommands = new QualityCommands(playerBridge);
        PlayerEnvironment environment = (PlayerEnvironment) controllerBridge;
        // PlaybackCommands combines the environment view of controllerBridge with quality
        // commands, dispatchers, the controller state and playerController.
        PlaybackCommands playbackCommands = new PlaybackCommands(context, environment, qualityCommands,
                advertisingDispatcher, playlistDispatcher, generalDispatcher, controllerState, playerController);
        PlayerEnvironment uiEnvironment = (PlayerEnvironment) controllerBridge;
        // A null castContext, meaning Cast is off or the model has the AFT prefix, yields the null
        // manager, so UiComponents gets no session manager.
        SessionManager sessionManager = castContext != null ? castContext.getSessionManager() : manager;
        // The UI layer is wired to the secondary dispatcher bundle and shares
        // initializationListeners and the possibly null mediaRouter.
        UiComponents uiComponents = new UiComponents(uiWebkitHelper, playerUiState, primaryDispatchers,
                secondaryDispatchers, playerController, uiEnvironment, handler, accessibilityController,
                initializationListeners, imagePrefetcher, mediaRouter, sessionManager, seekRangeDispatcher,
                thumbnailLoader, seekRangeAdapter, playlistCommands, audioCommands, webViewHost, providerLink,
                eventForwarder, qualityCommands, playbackCommands, playerTimer);
        ControlsBinder controlsBinder = new ControlsBinder(controlsContainer, handler, uiComponents, lifecycleOwner);
        // Aspect ratio bounds for picture-in-picture
        Rational minAspectRatio = new Rational(42, 100);
        // 42/100 is 0.42 and 23/10 is 2.3. A 16:9 frame, about 1.78, lies between them, and so
        // does a portrait 9:16 frame, about 0.56.
        Rational maxAspectRatio = new Rational(23, 10);
        PlayerEnvironment pipEnvironment = (PlayerEnvironment) controllerBridge;
        PlaybackEventHandler pipPlaybackHandler = eventHandlers.playbackHandler;
        PipManager pipController;
        // The PiP manager is stored back into playerController.pictureInPictureHelper. Until this
        // line runs, the controller has no PiP helper set.
        playerController.pictureInPictureHelper = pipController = new PipManager(pipEnvironment, uiComponents,
                controllerState, pipPlaybackHandler, secondaryPlaybackDispatcher, advertisingDispatcher, pipCommand,
                playerView, minAspectRatio, maxAspectRatio, lifecycleDispatcher);
        ProviderRegistry setupProviders = (ProviderRegistry) providerManager;
        ProviderSetup providerSetup = new ProviderSetup(setupProviders);
        VolumeCommands volumeCommands = new VolumeCommands(playerBridge, controllerState);
        new ApiRegistry();
        LicenseVerifier serviceLicenseVerifier = licenseVerifier;
        PlaybackEventHandler apiPlaybackHandler = eventHandlers.playbackHandler;
        PlayerEnvironment apiEnvironment = (PlayerEnvironment) controllerBridge;
        // The returned player gets the secondary dispatcher of every type, together with the PiP
        // manager, the commands and the provider setup built above.
        PlayerImpl player = new PlayerImpl(lifecycleDispatcher, handler, playerView, webView, playerController,
                serviceLicenseVerifier, controllerState, controllerFullscreen, playerStateListener, setupState,
                playlistItemUpdater, setupListener, exoPlayerSettings, apiState, startupTimingListener,
                viewabilityTracker, apiPlaybackHandler, viewabilityDispatcher, secondaryPlaybackDispatcher,
                secondaryAdvertisingDispatcher, secondaryAudioDispatcher, secondaryBufferDispatcher,
                secondaryCaptionsDispatcher, secondaryControlsDispatcher, secondaryMetaDispatcher,
                secondaryPlaylistDispatcher, secondaryLevelsDispatcher, secondaryRelatedDispatcher,
                secondaryPipDispatcher, secondarySeekDispatcher, secondaryViewabilityDispatcher,
                secondaryVolumeDispatcher, secondaryGeneralDispatcher, secondaryResizeDispatcher,
                secondaryCastDispatcher, uiComponents, accessibilityController, controlsBinder, pipController,
                providerSetup, seekRangeAdapter, qualityCommands, playbackCommands, playlistCommands, audioCommands,
                providerLink, eventCommand, volumeCommands, apiEnvironment);
        // The caller's listener goes last and may be null. The loop skips null entries.
        ArrayList listeners = initializationListeners;
        listeners.add(listener);
        // Settles the fullscreen handler before any listener is called, so listeners receive a
        // player whose holder already has a handler, unless the context is not an Activity.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ViewGroup.LayoutParams layoutParams = playerView.getLayoutParams();
            FullscreenHolder state = controllerFullscreen;
            FullscreenHandler fullscreenHandler = state.fullscreenHandler;
            // A handler already on the holder gets the view's current layout params. No default
            // one is built in that case.
            if (fullscreenHandler != null) {
                fullscreenHandler.updateLayoutParams(layoutParams);
            }
            // A default needs an Activity for the dialog. It is created with fullscreen layout
            // flags enabled and stored on the holder.
            if (state.fullscreenHandler == null) {
                // Without a handler from the app, a default one is only possible for an Activity context
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    com.google.gson.internal.e_2 firstCallback = new com.google.gson.internal.e_2(14);
                    com.google.gson.internal.e_2 secondCallback = new com.google.gson.internal.e_2(15);
                    com.google.gson.internal.e_2 thirdCallback = new com.google.gson.internal.e_2(13);
                    FullscreenCallbacks callbacks = new FullscreenCallbacks();
                    com.google.firebase.messaging.a0_2 fullscreenFactory = new com.google.firebase.messaging.a0_2(
                            firstCallback, secondCallback, thirdCallback, callbacks);
                    Context viewContext = playerView.getContext();
                    // The dialog uses the platform black, title-less fullscreen theme, with the
                    // view's own context as the second argument.
                    FullscreenDialog dialog = new FullscreenDialog(activity, viewContext,
                            android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                    (state.fullscreenHandler = fullscreenFactory.d(activity, handler, lifecycleOwner.getLifecycle(),
                            playerView, dialog)).setUseFullscreenLayoutFlags(true);
                } else {
                    // With no Activity and no handler, fullscreen stays without a handler. Setup
                    // still continues to the listener loop.
                    Log.w("JWPlayer",
                            "Can't create a default fullscreen handler, fullscreen disabled.  To re-enable provide a fullscreen handler via JWPlayerView.SetFullScreenHandler() ");
                }
            }
            // Listeners are called in insertion order, from setupListener first to the caller's
            // listener last, each with the same PlayerImpl.
            for (JWPlayer.PlayerInitializationListener initializationListener : (ArrayList<JWPlayer.PlayerInitializationListener>) listeners) {
                if (initializationListener != null) {
                    initializationListener.onPlayerInitialized(player);
                }
            }
        } else {
            // This branch defers the same fullscreen and listener steps to handler's looper, so
            // createPlayer returns before any listener is notified.
            handler.post(() -> completeInitialization(controllerFullscreen, playerView, context, handler,
                    lifecycleOwner, listeners, player));
        }
        // On the inline branch, every listener has already been called by the time the player is
        // returned.
        return player;
    }

    /**
     * Same steps as the inline branch of createPlayer. The holder passed in is
     * playerController.audioManager, and the list is the shared initializationListeners, including
     * entries added after createPlayer.
     */
    private static void completeInitialization(FullscreenHolder fullscreenState, JWPlayerView playerView,
            Context context, Handler handler, LifecycleOwner lifecycleOwner, ArrayList listeners, PlayerImpl player) {
        // Layout params are read when the posted task runs, not when it was posted.
        ViewGroup.LayoutParams layoutParams = playerView.getLayoutParams();
        FullscreenHandler fullscreenHandler = fullscreenState.fullscreenHandler;
        if (fullscreenHandler != null) {
            fullscreenHandler.updateLayoutParams(layoutParams);
        }
        // The field is read again after the update, so a handler that existed before keeps
        // precedence over the default.
        if (fullscreenState.fullscreenHandler == null) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                com.google.gson.internal.e_2 firstCallback = new com.google.gson.internal.e_2(14);
                com.google.gson.internal.e_2 secondCallback = new com.google.gson.internal.e_2(15);
                com.google.gson.internal.e_2 thirdCallback = new com.google.gson.internal.e_2(13);
                FullscreenCallbacks callbacks = new FullscreenCallbacks();
                com.google.firebase.messaging.a0_2 fullscreenFactory = new com.google.firebase.messaging.a0_2(
                        firstCallback, secondCallback, thirdCallback, callbacks);
                // Built exactly as on the inline branch: an Activity context, the view's context
                // and the black fullscreen theme.
                FullscreenDialog dialog = new FullscreenDialog(activity, playerView.getContext(),
                        android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                (fullscreenState.fullscreenHandler = fullscreenFactory.d(activity, handler,
                        lifecycleOwner.getLifecycle(), playerView, dialog)).setUseFullscreenLayoutFlags(true);
            } else {
                // The warning is logged whenever the context is not an Activity and no handler was
                // provided.
                Log.w("JWPlayer",
                        "Can't create a default fullscreen handler, fullscreen disabled.  To re-enable provide a fullscreen handler via JWPlayerView.SetFullScreenHandler() ");
            }
        }
        // Each non-null entry is cast to PlayerInitializationListener and called with the player,
        // in list order.
        for (JWPlayer.PlayerInitializationListener listener : (ArrayList<JWPlayer.PlayerInitializationListener>) listeners) {
            if (listener != null) {
                listener.onPlayerInitialized(player);
            }
        }
    }
}
