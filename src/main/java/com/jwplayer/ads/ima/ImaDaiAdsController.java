/*
 * Runs one IMA DAI session for the player. It owns the SDK settings, the stream display container,
 * the ads loader and, once loaded, the stream manager, and it forwards SDK ad events and errors to
 * an ImaDaiEventHandler. initSdk builds the container and loader and can be called again to
 * replace them; onAdsManagerLoaded then receives the stream manager and starts it. onAdEvent
 * filters repeated play-state events, tracks whether an ad break is running, labels events that
 * have no Ad as pre, mid or post using the last player time, and turns cue point changes into
 * player cue markers. During an ad break, activity resume and pause replay RESUMED and PAUSED
 * events, and release tears the session down.
 */
package com.jwplayer.ads.ima;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import util.HashUtils;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.CuePoint;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.ads.interactivemedia.v3.api.StreamDisplayContainer;
import com.google.ads.interactivemedia.v3.api.StreamManager;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.jwplayer.lifecycle.DestroyObserver;
import com.jwplayer.lifecycle.LifecycleEvent;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.lifecycle.LifecycleObserver;
import com.jwplayer.lifecycle.LifecycleResumeObserver;
import com.jwplayer.pub.api.PauseReason;
import com.jwplayer.pub.api.events.FirstFrameEvent;
import com.jwplayer.pub.api.events.PlaylistItemEvent;
import com.jwplayer.pub.api.events.TimeEvent;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.media.markers.CueMarker;
import com.longtailvideo.jwplayer.core.events.dispatch.EventObservable;
import com.longtailvideo.jwplayer.core.events.types.PlayerState2;
import com.longtailvideo.jwplayer.core.events.types.PlaylistEventType;
import com.longtailvideo.jwplayer.core.events.types.SeekType;

import app.bridge.PlayerControl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the SDK error, event and loader callbacks, the lifecycle observers, and the player's
 * first frame, playlist item and time listeners, so one object receives all of them.
 */
public final class ImaDaiAdsController implements AdErrorEvent.AdErrorListener, AdEvent.AdEventListener, AdsLoader.AdsLoadedListener, LifecycleObserver, LifecycleResumeObserver, DestroyObserver, VideoPlayerEvents.OnFirstFrameListener, VideoPlayerEvents.OnPlaylistItemListener, VideoPlayerEvents.OnTimeListener {

    private final Context context;
    private final ViewGroup adContainer;
    private final ImaDaiEventHandler adEventReporter;
    private final EventObservable<PlayerState2> firstFrameObservable;
    private final EventObservable<PlaylistEventType> playlistItemObservable;
    private final EventObservable<SeekType> timeObservable;

    /**
     * The bridge reads and writes the package-visible fields directly during a stream request:
     * this one, videoStreamPlayer, player, adsLoader, streamManager, sdkSettings, fallbackUrl,
     * requestCallback and inAdBreak.
     */
    final ImaSdkFactory sdkFactory;

    ImaVideoStreamPlayer videoStreamPlayer;

    PlayerControl player;

    private Logger2 logger;
    private List<View> overlayViews;

    /**
     * Replaced on each initSdk call and set to null by release.
     */
    AdsLoader adsLoader;

    private StreamDisplayContainer displayContainer;

    /**
     * Set only when the loader reports a loaded stream manager. It is null before that, and after
     * release or when a new request destroys it.
     */
    StreamManager streamManager;

    ImaSdkSettings sdkSettings;

    /**
     * The fallback URL and callback for the request in flight. onAdError reports the fallback
     * through the callback.
     */
    String fallbackUrl;

    RequestCallback requestCallback;

    private final String adPositionKey = "adposition";
    private final String emptyValue = "";
    /**
     * The most recent player time event. onAdEvent uses it to place an event that arrives without
     * an Ad object, and it is null until the first time event.
     */
    private TimeEvent lastTimeEvent;

    /**
     * True between AD_BREAK_STARTED and AD_BREAK_ENDED. It gates the synthetic pause and resume
     * events, and both release and the bridge's teardown path clear it.
     */
    boolean inAdBreak = false;

    /**
     * The last event other than AD_PROGRESS that passed the duplicate filter. Each new PAUSED,
     * RESUMED or STARTED event is compared against it.
     */
    private AdEvent lastAdEvent = null;

    public ImaDaiAdsController(
            Context context,
            LifecycleEventDispatcher lifecycleEventDispatcher,
            ImaVideoStreamPlayer videoStreamPlayer,
            Logger2 logger,
            PlayerControl player,
            EventObservable<PlayerState2> firstFrameObservable,
            EventObservable<PlaylistEventType> playlistItemObservable,
            EventObservable<SeekType> timeObservable,
            ViewGroup adContainer,
            List<View> overlayViews,
            ImaSdkSettings sdkSettings,
            ImaDaiEventHandler adEventReporter,
            ImaSdkFactory sdkFactory
    ) {
        this.context = context;
        this.player = player;
        this.firstFrameObservable = firstFrameObservable;
        this.playlistItemObservable = playlistItemObservable;
        this.timeObservable = timeObservable;
        this.adContainer = adContainer;
        this.sdkSettings = sdkSettings;
        this.sdkFactory = sdkFactory;
        this.videoStreamPlayer = videoStreamPlayer;
        this.logger = logger;
        this.overlayViews = overlayViews;

        // The overlay views are assigned first, so this first container registers them too.
        initSdk();

        this.adEventReporter = adEventReporter;

        // These registrations let the app lifecycle drive onResume, onPause and, through
        // onDestroy, release.
        lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_RESUME, this);
        lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_PAUSE, this);
        lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_DESTROY, this);

        // Player listeners start at construction, and the bridge calls registerListeners again on
        // each stream request.
        registerListeners();
    }

    @Override
    public final void onResume() {
        // Acts only during an ad break. Playback is turned back on for the stream player's session
        // and its player, and then a RESUMED event goes through onAdEvent, so it passes the same
        // duplicate filter and reporting as SDK events.
        if (adEventReporter != null && videoStreamPlayer != null && inAdBreak) {
            videoStreamPlayer.session.setPlaybackEnabled(true);

            videoStreamPlayer.player.setPlayWhenReady(true);

            AdEvent.AdEventType type = AdEvent.AdEventType.RESUMED;

            // The synthetic event carries no ad data. It looks up the current ad from the stream
            // manager only when getAd is called.
            onAdEvent(new AdEvent() {
                @Override // com.google.ads.interactivemedia.v3.api.AdEvent
                public final Ad getAd() {
                    return streamManager.getCurrentAd();
                }

                @Override // com.google.ads.interactivemedia.v3.api.AdEvent
                public final AdEvent.AdEventType getType() {
                    return type;
                }

                @Override // com.google.ads.interactivemedia.v3.api.AdEvent
                public final Map<String, String> getAdData() {
                    return null;
                }
            });

            // The reporter's playing flag is set after the event is sent; onPause clears it before
            // sending.
            adEventReporter.playing = true;
        }
    }

    @Override
    public final void onPause() {
        if (adEventReporter != null && videoStreamPlayer != null && inAdBreak) {
            adEventReporter.playing = false;

            AdEvent.AdEventType type = AdEvent.AdEventType.PAUSED;

            onAdEvent(new AdEvent() {
                @Override // com.google.ads.interactivemedia.v3.api.AdEvent
                public final Ad getAd() {
                    return streamManager.getCurrentAd();
                }

                @Override // com.google.ads.interactivemedia.v3.api.AdEvent
                public final AdEvent.AdEventType getType() {
                    return type;
                }

                @Override // com.google.ads.interactivemedia.v3.api.AdEvent
                public final Map<String, String> getAdData() {
                    return null;
                }
            });
        }
    }

    @Override
    public final void onDestroy() {
        release();
    }

    public final void initSdk() {
        // Missing settings are created with the device locale in lower case, so en_US becomes
        // en_us. Supplied settings with a null or empty language get the same value, and a
        // language that is already set is kept.
        if (sdkSettings == null) {
            sdkSettings = sdkFactory.createImaSdkSettings();
            sdkSettings.setLanguage(context.getResources().getConfiguration().locale.toString().toLowerCase(Locale.US));
        }
        if (sdkSettings.getLanguage() == null || sdkSettings.getLanguage().isEmpty()) {
            sdkSettings.setLanguage(context.getResources().getConfiguration().locale.toString().toLowerCase(Locale.US));
        }
        sdkSettings.setPlayerType("DAISamplePlayer");

        // A fresh display container links the stream player and the ad container. Each overlay
        // view is registered as friendly video controls before the loader is built from the
        // container.
        displayContainer = sdkFactory.createStreamDisplayContainer();
        displayContainer.setVideoStreamPlayer(videoStreamPlayer);
        displayContainer.setAdContainer(adContainer);

        if (overlayViews != null) {
            for (View view : overlayViews) {
                displayContainer.registerVideoControlsOverlay(view);
            }
        }

        // The new loader replaces the old reference. The bridge attaches the error and load
        // listeners separately before it requests a stream.
        adsLoader = sdkFactory.createAdsLoader(context, sdkSettings, displayContainer);
    }

    public final void release() {
        // The loader and stream manager are set to null after they are released, so a second call
        // skips them. Clearing lastAdEvent resets the duplicate filter for the next session.
        inAdBreak = false;
        if (adsLoader != null) {
            adsLoader.contentComplete();
            adsLoader.removeAdErrorListener(this);
            adsLoader.removeAdsLoadedListener(this);
            adsLoader.release();
            adsLoader = null;
        }
        if (streamManager != null) {
            streamManager.destroy();
            streamManager = null;
        }

        unregisterListeners();

        if (videoStreamPlayer != null) {
            // Removes the stream player as a listener on its own events observable.
            videoStreamPlayer.events.removeListener(videoStreamPlayer);
        }

        lastAdEvent = null;
    }

    public final void registerListeners() {
        playlistItemObservable.addListener(PlaylistEventType.PLAYLIST_ITEM, this);
        firstFrameObservable.addListener(PlayerState2.FIRST_FRAME, this);
        timeObservable.addListener(SeekType.TIME, this);
    }

    public final void unregisterListeners() {
        playlistItemObservable.removeListener(PlaylistEventType.PLAYLIST_ITEM, this);
        firstFrameObservable.removeListener(PlayerState2.FIRST_FRAME, this);
        timeObservable.removeListener(SeekType.TIME, this);
    }

    @Override
    public final void onAdError(AdErrorEvent adErrorEvent) {
        // Each error is reported first. If the request callback is still pending, it then receives
        // the fallback URL with success false and format -1, and it is cleared so that a later
        // error does not report again.
        adEventReporter.onAdError(adErrorEvent);
        String format = String.format("Error: %s\n", adErrorEvent.getError().getMessage());
        Logger2 logger2 = logger;
        if (logger2 != null) {
            logger2.log(format);
        }
        Logger2 fallbackLogger = logger;
        if (fallbackLogger != null) {
            fallbackLogger.log("Playing fallback Url\n");
        }
        if (requestCallback != null) {
            requestCallback.onRequestFinished(new StreamRequestResult(fallbackUrl, false, -1));
            requestCallback = null;
        }
    }

    @Override
    public final void onAdEvent(AdEvent adEvent) {
        // Content progress is read before filtering and is passed to the reporter with the event.
        VideoProgressUpdate contentProgress = displayContainer.getVideoStreamPlayer().getContentProgress();

        // Once any event has been seen, repeated play-state events are filtered. A PAUSED, RESUMED
        // or STARTED that matches the last type is dropped, and so is a STARTED or RESUMED that
        // follows a STARTED or RESUMED. For example, STARTED then RESUMED drops the RESUMED, while
        // PAUSED then RESUMED passes. Dropped events skip the reporter and do not update
        // lastAdEvent.
        if (lastAdEvent != null && (adEvent.getType() == AdEvent.AdEventType.PAUSED || adEvent.getType() == AdEvent.AdEventType.RESUMED || adEvent.getType() == AdEvent.AdEventType.STARTED)) {
            if (adEvent.getType() == lastAdEvent.getType()) {
                return;
            }
            if ((adEvent.getType() == AdEvent.AdEventType.STARTED || adEvent.getType() == AdEvent.AdEventType.RESUMED) && (lastAdEvent.getType() == AdEvent.AdEventType.STARTED || lastAdEvent.getType() == AdEvent.AdEventType.RESUMED)) {
                return;
            }
        }

        // CLICKED pauses the player for a click-through, and the start and end of a break switch
        // inAdBreak, which gates onResume and onPause.
        switch (adEvent.getType()) {
            case CLICKED:
                player.requestPause(PauseReason.CLICK_THROUGH);
                break;
            case AD_BREAK_STARTED:
                inAdBreak = true;
                break;
            case AD_BREAK_ENDED:
                inAdBreak = false;
                break;
            default:
                break;
        }
        ImaDaiEventHandler adEventReporter2 = adEventReporter;
        StreamManager streamManager2 = streamManager;
        HashMap<String, String> hashMap = null;
        // An event without an Ad gets an adposition entry only after a time event exists. The last
        // position, cast to int, is matched against each cue's whole-second start and end, both
        // inclusive, and the first match wins.
        if (adEvent.getAd() == null && lastTimeEvent != null) {
            List<CuePoint> cuePoints = streamManager.getCuePoints();
            hashMap = new HashMap<>();
            if (!cuePoints.isEmpty()) {
                int position = (int) lastTimeEvent.getPosition();
                Iterator<CuePoint> it = cuePoints.iterator();
                CuePoint cuePoint = null;
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    CuePoint next = it.next();
                    int startTime = (int) next.getStartTime();
                    int endTime = (int) next.getEndTime();
                    if (position >= startTime && position <= endTime) {
                        cuePoint = next;
                        break;
                    }
                }
                // For example, with cues 0–30, 600–630 and 1200–1230 and the final cue as
                // reference: position 615 matches the 600 cue, which starts before the reference,
                // so the value is mid. Position 1210 matches 1200, which is inside the reference,
                // so the value is post. Position 300 matches nothing, and no map is sent.
                if (cuePoint != null) {
                    int startTime2 = (int) cuePoint.getStartTime();
                    // The matched cue is classed against the last cue point. A start of 0 gives
                    // "pre", a start outside that cue point's range gives "mid", and a start
                    // inside it gives "post".
                    CuePoint cuePoint2 = (CuePoint) HashUtils.getItemFromEnd(cuePoints, 1);
                    if (startTime2 == 0) {
                        hashMap.put(adPositionKey, "pre");
                    } else if (startTime2 < (int) cuePoint2.getStartTime() || startTime2 > ((int) cuePoint2.getEndTime())) {
                        hashMap.put(adPositionKey, "mid");
                    } else {
                        hashMap.put(adPositionKey, "post");
                    }
                } else {
                    hashMap = null;
                }
            } else {
                // An empty cue list labels the event pre.
                hashMap.put(adPositionKey, "pre");
            }
        }
        // The map is null when the event has an Ad, when no time event has arrived yet, or when no
        // cue contains the position.
        adEventReporter2.handleAdEvent(adEvent, contentProgress, streamManager2, hashMap);
        // Cue point changes are copied into the player's cue markers.
        if (adEvent.getType() == AdEvent.AdEventType.CUEPOINTS_CHANGED) {
            PlayerControl adPlayerControl = player;
            if (adPlayerControl != null) {
                updateCueMarkers(adPlayerControl, streamManager.getCuePoints());
            }
        }
        // AD_PROGRESS is left out so that frequent progress updates do not replace the filter's
        // record of the last play-state event.
        if (adEvent.getType() != AdEvent.AdEventType.AD_PROGRESS) {
            lastAdEvent = adEvent;
        }
    }

    /**
     * Builds one marker for each cue point that does not start at 0, labelled Advertisement with
     * kind ads and the start time as text (600.0 becomes "600.0"). It then passes the whole list
     * to setPlaylistItems. A null list does nothing.
     */
    private static void updateCueMarkers(PlayerControl player2, List<CuePoint> list) {
        if (list != null) {
            ArrayList arrayList = new ArrayList();
            for (int i = 0; i < list.size(); i++) {
                CuePoint cuePoint = list.get(i);
                if (cuePoint.getStartTime() != 0.0d) {
                    arrayList.add(new CueMarker(String.valueOf(cuePoint.getStartTime()), null, "Advertisement", "ads"));
                }
            }
            player2.setPlaylistItems(arrayList);
        }
    }

    @Override
    public final void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {
        // Keeps the stream manager, sends its errors and ad events to this controller, and then
        // starts it. The listeners are attached before init is called.
        streamManager = adsManagerLoadedEvent.getStreamManager();
        streamManager.addAdErrorListener(this);
        streamManager.addAdEventListener(this);
        streamManager.init();
    }

    @Override
    public final void onFirstFrame(FirstFrameEvent firstFrameEvent) {
        player.getPlaybackHost();
    }

    @Override
    public final void onPlaylistItem(PlaylistItemEvent playlistItemEvent) {
        player.getPlaybackHost();
    }

    @Override
    public final void onTime(TimeEvent timeEvent) {
        // Only caches the event; it is read when an event without an Ad needs a position label.
        lastTimeEvent = timeEvent;
    }

    public final String getPreviousCuePointJson(int i) {
        // Returns an empty string when there is no stream manager, no cue point before the stream
        // time, or when that cue point has already played. Otherwise it returns a JSON object with
        // the cue's start and end. A failed put is printed, and the partial object is still
        // returned.
        if (streamManager == null) {
            return emptyValue;
        }
        CuePoint previousCuePointForStreamTime = streamManager.getPreviousCuePointForStreamTime(i);
        if (previousCuePointForStreamTime == null || previousCuePointForStreamTime.isPlayed()) {
            return emptyValue;
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("start", previousCuePointForStreamTime.getStartTime());
            jSONObject.put("end", previousCuePointForStreamTime.getEndTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jSONObject.toString();
    }

    /**
     * Logging hook. The controller checks it for null before each use.
     */
    public interface Logger2 {
        void log(String str);
    }

    /**
     * Receives the outcome of a stream request. The bridge's implementation passes it on to page
     * script.
     */
    public interface RequestCallback {
        void onRequestFinished(StreamRequestResult result);
    }
}
