/*
 * Connects a web page's DAI plugin script to a native IMA DAI ads controller. The constructor
 * subscribes to setup events and, on the main thread, registers the object with the WebView as
 * DaiNativePlugin. onSetup records the IMA SDK settings from the advertising config, and later
 * controller creation and stream requests read them. Page calls arrive on the WebView's script
 * thread; all of them except the cue point lookup are posted to the main handler, as numbered
 * DispatchRunnable tasks or, for requestStream, a lambda. A stream request rebuilds the
 * controller's SDK objects and asks for a live or VOD stream, and its outcome is reported back to
 * the page by running script.
 */
package com.jwplayer.ads.ima;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.lifecycle.LifecycleOwner;

import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.ads.interactivemedia.v3.api.StreamRequest;
import com.jwplayer.ima.ImaSettingsMapper;
import com.jwplayer.ads.ima.ImaDaiAdsController.RequestCallback;
import com.jwplayer.api.ads.json.ImaDaiSettingsParser;
import com.jwplayer.api.ads.config.DaiAdvertisingConfig;
import com.jwplayer.core.events.setup.SetupEvent;
import com.jwplayer.core.events.setup.SetupListeners;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.playback.PlaybackController;
import com.jwplayer.webview.provider.ProviderTracker;
import com.jwplayer.pub.api.FriendlyAdObstructions;
import com.jwplayer.pub.api.configuration.ads.dai.ImaDaiAdvertisingConfig;
import com.jwplayer.pub.api.media.ads.dai.ImaDaiSettings;
import com.longtailvideo.jwplayer.core.ScriptRunner;
import com.longtailvideo.jwplayer.core.events.dispatch.EventObservable;
import com.longtailvideo.jwplayer.core.events.types.ErrorEventType;
import com.longtailvideo.jwplayer.core.events.types.PlayerState2;
import com.longtailvideo.jwplayer.core.events.types.PlaylistEventType;
import com.longtailvideo.jwplayer.core.events.types.SeekType;

import ads.js.AdEventSink;
import app.bridge.PlayerControl;
import compose.ComposeUpdater;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The player core calls in through the setup listener, and page script calls in through the
 * WebView interface, so both reach the same instance.
 */
public final class DaiJavascriptBridge implements SetupListeners.OnSetupListener {

    private final ViewGroup adContainer;
    private final Handler mainHandler;

    private final Context context;
    private final LifecycleEventDispatcher lifecycleDispatcher;
    private final PlayerControl player;
    private final PlaybackController playerConfig;
    private final ScriptRunner javascriptEvaluator;
    private final ImaDaiAdsControllerFactory adsControllerFactory;
    private final EventObservable<PlayerState2> firstFrameObservable;
    private final EventObservable<PlaylistEventType> playlistItemObservable;
    private final EventObservable<SeekType> timeObservable;
    private final FriendlyAdObstructions friendlyObstructions;
    private final ProviderTracker adsConfigHolder;
    private final ImaDaiSettingsParser imaDaiSettingsParser;
    private final EventObservable<ErrorEventType> setupObservable;
    private final AdEventSink adEventListenerFactory;
    private final LifecycleOwner lifecycleOwner;

    /**
     * The controller for the current session. It is null until createAdsController runs and again
     * after destroyAds, and most bridge calls use it without a check, so it must be created first.
     */
    private ImaDaiAdsController adsController;

    /**
     * Holds the IMA settings from the last setup event. It is null when the advertising config is
     * neither DAI type, and then the controller's initSdk builds defaults. It is given to the
     * controller at creation and copied onto it again before each stream request.
     */
    private ImaSdkSettings sdkSettings;

    public DaiJavascriptBridge(
            ViewGroup adContainer2,
            WebView webView,
            Handler handler,
            Context context2,
            LifecycleEventDispatcher lifecycleDispatcher2,
            PlayerControl player2,
            PlaybackController playerConfig2,
            ScriptRunner scriptRunner,
            ImaDaiAdsControllerFactory imaDaiAdsControllerFactory,
            EventObservable<PlayerState2> firstFrameObservable2,
            EventObservable<PlaylistEventType> playlistItemObservable2,
            EventObservable<SeekType> timeObservable2,
            FriendlyAdObstructions friendlyAdObstructions,
            ProviderTracker holder,
            ImaDaiSettingsParser imaDaiSettingsParser2,
            EventObservable<ErrorEventType> setupObservable2,
            AdEventSink adEventSink,
            LifecycleOwner lifecycleOwner2
    ) {
        adContainer = adContainer2;
        mainHandler = handler;
        context = context2;
        lifecycleDispatcher = lifecycleDispatcher2;
        player = player2;
        playerConfig = playerConfig2;
        javascriptEvaluator = scriptRunner;
        adsControllerFactory = imaDaiAdsControllerFactory;
        firstFrameObservable = firstFrameObservable2;
        playlistItemObservable = playlistItemObservable2;
        timeObservable = timeObservable2;
        friendlyObstructions = friendlyAdObstructions;
        adsConfigHolder = holder;
        imaDaiSettingsParser = imaDaiSettingsParser2;
        setupObservable = setupObservable2;
        adEventListenerFactory = adEventSink;
        lifecycleOwner = lifecycleOwner2;

        // Subscribing before any page call lets onSetup record the SDK settings that
        // createAdsController and handleStreamSettings read later.
        setupObservable.addListener(ErrorEventType.SETUP, this);

        // Registration is posted to the main handler so that the WebView is touched on its own
        // thread.
        mainHandler.post(() -> addJavascriptInterface(this, webView));
    }

    /**
     * Static pass-throughs like this one let the inner callback and posted tasks reach private
     * members. This one returns the script runner used to call back into the page.
     */
    public static ScriptRunner getVideoStreamPlayer(DaiJavascriptBridge bridge) {
        return bridge.javascriptEvaluator;
    }

    public static void resumeAds(DaiJavascriptBridge bridge) {
        bridge.resumeAds();
    }

    public static void pauseAds(DaiJavascriptBridge bridge) {
        bridge.pauseAds();
    }

    public static void destroyAds(DaiJavascriptBridge bridge) {
        bridge.destroyAds();
    }

    private void addJavascriptInterface(WebView webView) {
        // Makes the @JavascriptInterface methods available to page script under the global name
        // DaiNativePlugin.
        webView.addJavascriptInterface(this, "DaiNativePlugin");
    }

    private void resumeAds() {
        // Forwards to the controller's resume handling, which acts only while an ad break is in
        // progress.
        adsController.onResume();
    }

    private void destroyAds() {
        // Because of the null check and the reset, a second destroy does nothing, and a later
        // createAdsController starts fresh.
        if (adsController != null) {
            adsController.release();
            adsController = null;
        }
    }

    private void pauseAds() {
        adsController.onPause();
    }

    @Override
    public final void onSetup(SetupEvent setupEvent) {
        // Cleared first so that settings from an earlier setup never carry over into a setup whose
        // config is neither DAI type.
        sdkSettings = null;
        if (setupEvent.config.getAdvertisingConfig() instanceof DaiAdvertisingConfig) {
            // A DaiAdvertisingConfig carries a provider that ImaSettingsMapper turns into IMA
            // settings using the shared ImaSdkFactory. An ImaDaiAdvertisingConfig already holds
            // ready-made settings.
            sdkSettings = ImaSettingsMapper.createSettings(
                    ImaSdkFactory.getInstance(), ((DaiAdvertisingConfig) setupEvent.config.getAdvertisingConfig()).provider
            );
        } else if (setupEvent.config.getAdvertisingConfig() instanceof ImaDaiAdvertisingConfig) {
            sdkSettings = ((ImaDaiAdvertisingConfig) setupEvent.config.getAdvertisingConfig()).getImaSdkSettings();
        }
    }

    private void handleStreamSettings(String str, String str2) {
        ImaDaiSettings imaDaiSettings;

        try {
            // A parse failure is printed and treated like missing settings. The method then takes
            // the teardown path at the end instead of requesting a stream.
            imaDaiSettings = imaDaiSettingsParser.parseJson(str);
        } catch (JSONException e) {
            e.printStackTrace();
            imaDaiSettings = null;
        }

        // Start DAI
        adsController.sdkSettings = sdkSettings;
        // initSdk builds a fresh display container and ads loader with these settings and replaces
        // the controller's previous ones, so each request starts from new SDK objects. The player
        // listeners are registered again too.
        adsController.initSdk();
        adsController.registerListeners();

        if (imaDaiSettings != null) {
            if (adsController.adsLoader != null) {
                // Marks content complete on the loader that initSdk has just created, before the
                // new request is made.
                adsController.adsLoader.contentComplete();
            }
            ImaDaiAdsController imaDaiAdsController = adsController;
            // Reports the outcome back to the page. The format code maps 0 to ism, 1 to mpd, 2 to
            // hls, and anything else to other, including the -1 sent by onAdError. For example, a
            // successful result with URL abc and format 2 passes the quoted string "abc", true and
            // 'hls' to finishedDaiRequest.
            RequestCallback requestCallback = new RequestCallback() {
                @Override
                public final void onRequestFinished(StreamRequestResult result) {
                    ScriptRunner scriptRunner = DaiJavascriptBridge.getVideoStreamPlayer(
                            DaiJavascriptBridge.this);
                    StringBuilder builder = new StringBuilder(
                            "playerInstance.plugins.daiPluginSdk.finishedDaiRequest("
                    );
                    // JSONObject.quote escapes the URL into a script string literal. A null URL
                    // becomes the text null inside quotes, not a script null.
                    builder.append(JSONObject.quote(String.valueOf(result.url)));
                    builder.append(", ");
                    builder.append(result.success);
                    builder.append(", '");
                    int i = result.format;
                    scriptRunner.run(ComposeUpdater.concat(builder, i != 0 ? i != 1 ? i != 2 ? "other" : "hls" : "mpd" : "ism", "');"), true, true);
                }
            };

            // Any stream manager left from an earlier request is destroyed so that its events stop
            // reaching the controller before the new stream loads.
            if (imaDaiAdsController.streamManager != null) {
                imaDaiAdsController.streamManager.destroy();
                imaDaiAdsController.streamManager = null;
            }
            // Removing before adding keeps the controller from being registered twice on the
            // loader for errors or load results.
            imaDaiAdsController.adsLoader.removeAdErrorListener(imaDaiAdsController);
            imaDaiAdsController.adsLoader.removeAdsLoadedListener(imaDaiAdsController);
            imaDaiAdsController.adsLoader.addAdErrorListener(imaDaiAdsController);
            imaDaiAdsController.adsLoader.addAdsLoadedListener(imaDaiAdsController);

            StreamRequest createLiveStreamRequest = null;
            // An asset key selects a live stream request. Without one, both a CMS id and a video
            // id are needed for a VOD request; with neither, no request object is built.
            if (imaDaiSettings.getAssetKey() != null) {
                createLiveStreamRequest = imaDaiAdsController.sdkFactory.createLiveStreamRequest(imaDaiSettings.getAssetKey(),
                        imaDaiSettings.getApiKey());
            }
            else if (imaDaiSettings.getCmsId() != null && imaDaiSettings.getVideoId() != null) {
                createLiveStreamRequest = imaDaiAdsController.sdkFactory.createVodStreamRequest(imaDaiSettings.getCmsId(),
                        imaDaiSettings.getVideoId(),
                        imaDaiSettings.getApiKey());
            }
            if (createLiveStreamRequest != null) {
                // Any stream type other than DASH, including none, is requested as HLS.
                if (imaDaiSettings.getStreamType() == ImaDaiSettings.StreamType.DASH) {
                    createLiveStreamRequest.setFormat(StreamRequest.StreamFormat.DASH);
                }
                else {
                    createLiveStreamRequest.setFormat(StreamRequest.StreamFormat.HLS);
                }
                if (imaDaiSettings.getAdTagParameters() != null) {
                    createLiveStreamRequest.setAdTagParameters(imaDaiSettings.getAdTagParameters());
                }
            }
            imaDaiAdsController.adsLoader.requestStream(createLiveStreamRequest);
            // The fallback URL and the callback are kept for onAdError. It reports the fallback
            // through the callback with success false and then clears the callback.
            imaDaiAdsController.fallbackUrl = str2;
            imaDaiAdsController.requestCallback = requestCallback;
            imaDaiAdsController.videoStreamPlayer.pendingLoader = requestCallback;
            return;
        }
        // Without usable settings the session is wound down. The ad break flag is cleared, the
        // loader stops delivering errors and load results here, and the player event listeners are
        // removed.
        adsController.inAdBreak = false;
        if (adsController.adsLoader != null) {
            adsController.adsLoader.contentComplete();
            adsController.adsLoader.removeAdErrorListener(adsController);
            adsController.adsLoader.removeAdsLoadedListener(adsController);
        }
        adsController.unregisterListeners();
        adsController.player.getPlaybackHost();
    }

    /**
     * The lambda posted by requestStream enters here, so parsing and SDK calls run on the main
     * thread.
     */
    public static void requestStream2(DaiJavascriptBridge bridge, String str, String str2) {
        bridge.handleStreamSettings(str, str2);
    }

    public static void addJavascriptInterface(DaiJavascriptBridge bridge, WebView webView) {
        bridge.addJavascriptInterface(webView);
    }

    public static void createAdsController(DaiJavascriptBridge bridge) {
        bridge.createAdsController();
    }

    /**
     * Builds a new controller from the injected player objects, the current friendly obstruction
     * views and the sdkSettings that onSetup last stored. Building the controller already runs its
     * initSdk and registers its listeners.
     */
    private void createAdsController() {
        adsController = ImaDaiAdsControllerFactory.create(
                context, lifecycleDispatcher, player, playerConfig, firstFrameObservable,
                playlistItemObservable, timeObservable, adContainer,
                adsConfigHolder, friendlyObstructions.getList(), sdkSettings,
                adEventListenerFactory);
    }

    @JavascriptInterface
    public final void destroy() {
        mainHandler.post(new DispatchRunnable(this, 0));
    }

    @JavascriptInterface
    public final String getPreviousCuePointForStreamTime(int i) {
        return adsController.getPreviousCuePointJson(i);
    }

    @JavascriptInterface
    public final void init() {
        mainHandler.post(new DispatchRunnable(this, 3));
    }

    @JavascriptInterface
    public final void pauseAd(boolean z) {
        mainHandler.post(new DispatchRunnable(this, 2));
    }

    @JavascriptInterface
    public final void requestStream(String str, String str2) {
        // The stream settings JSON and fallback URL from the page are passed to
        // handleStreamSettings on the main thread.
        mainHandler.post(() -> requestStream2(this, str, str2));
    }

    @JavascriptInterface
    public final void resumeAd() {
        mainHandler.post(new DispatchRunnable(this, 1));
    }
}
