/*
 * Builds the playback controllers that sit behind a player web view. createProviders calls
 * createProvider three times and attaches each result to the web view through a WebPlayerBridge
 * tagged with its loop index 0, 1 or 2. createProvider wires one ExoPlaybackController from the
 * shared component set, tracker, handler and listeners, plus helper objects it constructs for that
 * call. Both methods append to the caller's initialization listener list, so that list is changed
 * as a side effect.
 */
package com.jwplayer.factory;

import android.content.Context;
import android.os.Handler;
import android.webkit.WebView;

import com.jwplayer.api.ads.json.JsonParser;
import com.jwplayer.api.ads.json.PlaylistItemJsonHelperProvider;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.pub.api.ExoPlayerSettings;
import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.media.captions.CaptionTextConverter;
import com.jwplayer.pub.api.offline.OfflineDelegate;
import com.jwplayer.pub.view.JWPlayerView;
import com.jwplayer.webview.provider.SessionManager2;
import com.jwplayer.webview.provider.UrlResolver;
import com.longtailvideo.jwplayer.playback.controller.ExoPlaybackController;
import com.longtailvideo.jwplayer.playback.controller.WebPlayer;
import com.longtailvideo.jwplayer.playback.controller.WebPlayerBridge;

import java.util.ArrayList;
import java.util.List;

import app.analytics4.StartupTimingListener;
import app.bridge.AdBreakTimeTicker;
import app.bridge.PlayerStateTracker;
import app.bridge.WebEventSender;
import app.events2.ComponentSet;
import app.events.SeekDispatcher;
import app.events.SeekRangeEventDispatcher;
import host.PlaybackHost3;
import app.player.jw.ExoPlaybackAdapter;
import metadata.CaptionsAnalytics;
import metadata.MetadataCueHandler;
import metadata.PlayerMessageScheduler;
import timing.TimeSource;

public final class ProviderFactory {
    // Creates three providers, each bridged to the web view under its own index.
    public static List<WebPlayer> createProviders(LifecycleEventDispatcher dispatcher, WebView webView, Handler handler, Context context, JWPlayerView jwPlayerView, ExoPlayerSettings exoPlayerSettings, ComponentSet componentSet, PlayerStateTracker playerStateTracker, CaptionsAnalytics captionsAnalytics, StartupTimingListener startupTimingListener, TimeSource timeSource, boolean autoStart, List<JWPlayer.PlayerInitializationListener> list, WebEventSender webEventSender, SessionManager2 sessionManager2, SeekRangeEventDispatcher seekRangeEventDispatcher, com.longtailvideo.jwplayer.f.c.a_2 captionsEventDispatcher, OfflineDelegate offlineDelegate) {
        // The capacity matches the fixed loop count, and list position i holds the controller
        // whose bridge was given index i.
        ArrayList<WebPlayer> providers = new ArrayList<>(3);
        for (int i = 0; i < 3; i++) {
            // Every iteration passes the same shared arguments, so all three controllers share the
            // dispatcher, handler, component set, trackers and listener list.
            ExoPlaybackController provider = createProvider(dispatcher, handler, context, jwPlayerView, exoPlayerSettings, componentSet, playerStateTracker, captionsAnalytics, startupTimingListener, timeSource, autoStart, list, webEventSender, sessionManager2, seekRangeEventDispatcher, captionsEventDispatcher, offlineDelegate);
            // The bridge is not stored here; only the controller goes into the returned list.
            new WebPlayerBridge(handler, provider, i, webView);
            providers.add(provider);
        }
        return providers;
    }

    /**
     * Each call appends two entries to initializationListeners, the scheduler and then the
     * controller, so one createProviders call leaves that list six entries longer.
     */
    public static ExoPlaybackController createProvider(LifecycleEventDispatcher lifecycleEventDispatcher, Handler handler, Context context, JWPlayerView jwPlayerView, ExoPlayerSettings exoPlayerSettings, ComponentSet componentSet, PlayerStateTracker playerStateTracker, CaptionsAnalytics captionsAnalytics, StartupTimingListener startupTimingListener, TimeSource timeSource, boolean isLiveFromStart, List<JWPlayer.PlayerInitializationListener> initializationListeners, WebEventSender webEventSender, SessionManager2 sessionManager, SeekRangeEventDispatcher seekRangeEventDispatcher, com.longtailvideo.jwplayer.f.c.a_2 captionsEventDispatcher, OfflineDelegate offlineDelegate) {
        JsonParser jsonParser = PlaylistItemJsonHelperProvider.providePlaylistItemJsonHelperInstance();
        labels.CaptionLabels context2 = new labels.CaptionLabels(context);
        // The ticker gets both the primary and the secondary analytics components as its seek
        // dispatchers, plus the primary volume, core and controls components.
        AdBreakTimeTicker adBreakTimeTicker = new AdBreakTimeTicker(handler, new SeekDispatcher[]{componentSet.primary.analytics, componentSet.secondary.analytics}, componentSet.primary.volume, componentSet.primary.core, componentSet.primary.controls);
        PlaybackHost3 playbackHost = new PlaybackHost3(context, jwPlayerView, handler, playerStateTracker);
        // The same cue handler instance is passed to both the scheduler below and the controller,
        // and it is fed the primary and secondary captions components.
        MetadataCueHandler metadataCueHandler = new MetadataCueHandler(componentSet.primary.captions, componentSet.secondary.captions);
        PlayerMessageScheduler playerMessageScheduler = new PlayerMessageScheduler(metadataCueHandler, timeSource);
        // The scheduler is added before the controller, so it comes earlier in the listener list.
        initializationListeners.add(playerMessageScheduler);
        ExoPlaybackAdapter exoPlaybackAdapter = new ExoPlaybackAdapter(context, lifecycleEventDispatcher, jwPlayerView, handler, playerStateTracker, exoPlayerSettings, componentSet.primary.volume, componentSet.primary.fullscreen, componentSet.primary.audio, playbackHost, startupTimingListener.reporter, offlineDelegate);
        CaptionTextConverter captionTextConverter = new CaptionTextConverter();
        UrlResolver urlResolver = new UrlResolver();
        // The boolean is inverted here: isLiveFromStart true reaches the controller as false.
        // createProviders passes its autoStart argument into this parameter.
        ExoPlaybackController exoPlaybackController = new ExoPlaybackController(context2, lifecycleEventDispatcher, handler, exoPlaybackAdapter, playerStateTracker, componentSet.registry.state, startupTimingListener, playerMessageScheduler, componentSet.registry.view, componentSet.registry.playbackHandler, jsonParser, captionsAnalytics, !isLiveFromStart, captionsEventDispatcher, captionTextConverter, componentSet.primary.mute, componentSet.secondary.mute, adBreakTimeTicker, webEventSender, urlResolver, sessionManager, seekRangeEventDispatcher, metadataCueHandler);
        initializationListeners.add(exoPlaybackController);
        return exoPlaybackController;
    }
}
