// Stand-in for the Brightcove IMA plugin's GoogleIMAComponent (minified c_2): asks the app for each video's ad requests and sends them to IMA, which answers with no ad, so the content plays on.
package com.brightcove.ima;

import android.util.Log;

import com.brightcove.player.ads.ExoAdPlayer;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.model.Video;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ads.ima.AdPlayerAdapter;
import r7.j_2;

public class c_2 extends BaseIMAComponent {
    // Set when a pause comes before the ads manager starts: the loaded ads then wait for onResume.
    public boolean z;
    private boolean adsRequested;

    public c_2(j_2 builder) {
        super(builder.eventEmitter);
        videoView = builder.videoView;
        imaSdkSettings = builder.d != null ? builder.d : sdkFactory.createImaSdkSettings();
        m = new AdPlayerAdapter(videoView.getContext(), new ExoAdPlayer());
        adDisplayContainer = ImaSdkFactory.createAdDisplayContainer(videoView, m);
        adsRenderingSettings = sdkFactory.createAdsRenderingSettings();
        adsLoader = sdkFactory.createAdsLoader(videoView.getContext(), imaSdkSettings, adDisplayContainer);
        adsLoader.addAdErrorListener(this);
        adsLoader.addAdsLoadedListener(this);
        adsManagerState = AdsManagerState.DESTROYED;
        addListener("willChangeVideo", this::onWillChangeVideo);
        addListener("play", event -> requestAds());
        addListener("completed", event -> onContentCompleted());
    }

    public static EventEmitter e(c_2 component) {
        return component.getEventEmitter();
    }

    public static EventEmitter d(c_2 component) {
        return component.videoView.getEventEmitter();
    }

    private void onWillChangeVideo(Event event) {
        Object next = event.properties.get("nextVideo");
        video = next instanceof Video ? (Video) next : null;
        adsRequested = false;
        contentPositionMs = 0L;
        contentDurationMs = 0L;
        destroyAdsManager();
    }

    private void onContentCompleted() {
        if (adsLoader != null) {
            adsLoader.contentComplete();
        }
        if (m != null) {
            m.notifyContentComplete();
        }
    }

    // The app answers the request with the video's ad requests; content playback does not wait.
    private void requestAds() {
        if (adsRequested || video == null || adsLoader == null) {
            return;
        }
        adsRequested = true;
        adsManagerState = AdsManagerState.LOADING;
        Map<String, Object> properties = new HashMap<>();
        properties.put("video", video);
        eventEmitter.request("adsRequestForVideo", properties, this::onAdsRequests);
    }

    @SuppressWarnings("unchecked")
    private void onAdsRequests(Event response) {
        Object requests = response.properties.get("adsRequests");
        if (!(requests instanceof List) || ((List<?>) requests).isEmpty() || adsLoader == null) {
            adsManagerState = AdsManagerState.DESTROYED;
            return;
        }
        k = new ArrayList<>((List<AdsRequest>) requests);
        for (Object request : k) {
            AdsRequest adsRequest = (AdsRequest) request;
            adsRequest.setContentProgressProvider(this);
            adsLoader.requestAds(adsRequest);
        }
    }

    @Override
    public void onAdError(AdErrorEvent adErrorEvent) {
        Log.w(TAG, "No ads: " + adErrorEvent.getError().getMessage());
        destroyAdsManager();
    }

    @Override
    public void onAdsManagerLoaded(AdsManagerLoadedEvent event) {
        adsManager = event.getAdsManager();
        adsManager.addAdErrorListener(this);
        adsManager.addAdEventListener(this);
        adsManager.init(adsRenderingSettings);
        adsManagerState = AdsManagerState.INITIALIZED;
    }

    @Override
    public void onAdEvent(AdEvent adEvent) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("video", video);
        switch (adEvent.getType()) {
            case LOADED:
                if (adsManagerState == AdsManagerState.INITIALIZED && !z) {
                    adsManager.start();
                    adsManagerState = AdsManagerState.STARTED;
                }
                break;
            case CONTENT_PAUSE_REQUESTED:
                contentProgressSuspended = true;
                videoView.pause();
                eventEmitter.emit("adBreakStarted", properties);
                break;
            case CONTENT_RESUME_REQUESTED:
                contentProgressSuspended = false;
                eventEmitter.emit("adBreakCompleted", properties);
                videoView.start();
                break;
            case STARTED:
                eventEmitter.emit("adStarted", properties);
                break;
            case PAUSED:
                eventEmitter.emit("adPaused", properties);
                break;
            case RESUMED:
                eventEmitter.emit("adResumed", properties);
                break;
            case COMPLETED:
                eventEmitter.emit("adCompleted", properties);
                break;
            case ALL_ADS_COMPLETED:
                destroyAdsManager();
                break;
            default:
                break;
        }
    }

    private void destroyAdsManager() {
        if (adsManager != null) {
            adsManager.destroy();
            adsManager = null;
        }
        adsManagerState = AdsManagerState.DESTROYED;
    }

    // Pauses a running ads manager, or defers the start of one still loading.
    public void i() {
        if (adsManager != null && adsManagerState == AdsManagerState.STARTED) {
            adsManager.pause();
        } else {
            z = true;
        }
    }

    @Override
    public void onPause() {
        i();
    }

    @Override
    public void onResume() {
        z = false;
        if (adsManager == null) {
            return;
        }
        if (adsManagerState == AdsManagerState.STARTED) {
            adsManager.resume();
        } else if (adsManagerState == AdsManagerState.INITIALIZED) {
            adsManager.start();
            adsManagerState = AdsManagerState.STARTED;
        }
    }
}
