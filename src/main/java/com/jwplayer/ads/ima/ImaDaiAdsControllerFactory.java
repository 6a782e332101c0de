/*
 * Assembles an ImaDaiAdsController and the objects it needs. These are a new ImaVideoStreamPlayer
 * built with an empty list, the player config and observables, the shared ImaSdkFactory instance,
 * and an ImaDaiEventHandler that wraps the supplied ad event sink. The same logger object goes to
 * both the stream player and the controller.
 */
package com.jwplayer.ads.ima;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brightcove.player.mediacontroller.i_2;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.playback.PlaybackController;
import com.jwplayer.webview.provider.ProviderTracker;
import com.longtailvideo.jwplayer.core.events.dispatch.EventObservable;
import com.longtailvideo.jwplayer.core.events.types.PlayerState2;
import com.longtailvideo.jwplayer.core.events.types.PlaylistEventType;
import com.longtailvideo.jwplayer.core.events.types.SeekType;

import ads.js.AdEventSink;
import app.bridge.PlayerControl;

import java.util.ArrayList;
import java.util.List;

public final class ImaDaiAdsControllerFactory {

    /**
     * Constructing the controller runs initSdk and registers lifecycle and player listeners. The
     * returned controller therefore already has a display container and an ads loader, but no
     * stream manager until a stream is requested and loaded.
     */
    public static ImaDaiAdsController create(
            Context context,
            LifecycleEventDispatcher lifecycleEventDispatcher,
            PlayerControl player,
            PlaybackController playerConfig,
            EventObservable<PlayerState2> firstFrameObservable,
            EventObservable<PlaylistEventType> playlistItemObservable,
            EventObservable<SeekType> timeObservable,
            ViewGroup adContainer,
            ProviderTracker adsConfigHolder,
            List<View> overlayViews,
            ImaSdkSettings sdkSettings,
            AdEventSink adReporter
    ) {
        i_2 logger = new i_2(17);
        ImaVideoStreamPlayer videoStreamPlayer = new ImaVideoStreamPlayer(
                new ArrayList<>(), logger, adsConfigHolder,
                playlistItemObservable, firstFrameObservable, playerConfig
        );
        // The controller uses the shared SDK factory to create settings, display containers,
        // loaders and stream requests.
        ImaSdkFactory sdkFactory = ImaSdkFactory.getInstance();
        ImaDaiEventHandler adEventReporter = new ImaDaiEventHandler(adReporter);
        return new ImaDaiAdsController(context, lifecycleEventDispatcher, videoStreamPlayer, logger, player,
                firstFrameObservable, playlistItemObservable, timeObservable, adContainer, overlayViews,
                sdkSettings, adEventReporter, sdkFactory
        );
    }

    private static void logInternal(String str) {
    }

    /**
     * Passes the message to logInternal, whose body is empty, so nothing is recorded.
     */
    public static void log(String str) {
        logInternal(str);
    }
}
