// Stand-in for the Google IMA SDK's ImaSdkFactory: makes plain settings, requests and containers, and loaders that answer every request with the SDK's no-ad error.
package com.google.ads.interactivemedia.v3.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoStreamPlayer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class ImaSdkFactory {
    /**
     * The SDK's code for an ad response that holds no ad.
     */
    private static final int NO_ADS_ERROR_CODE = 1009;

    private static ImaSdkFactory instance;

    private ImaSdkFactory() {
    }

    public static synchronized ImaSdkFactory getInstance() {
        if (instance == null) {
            instance = new ImaSdkFactory();
        }
        return instance;
    }

    public ImaSdkSettings createImaSdkSettings() {
        return new Settings();
    }

    public AdsRequest createAdsRequest() {
        return new Request();
    }

    public AdsRenderingSettings createAdsRenderingSettings() {
        return new AdsRenderingSettings() {
        };
    }

    public CompanionAdSlot createCompanionAdSlot() {
        return new CompanionSlot();
    }

    public static AdDisplayContainer createAdDisplayContainer(ViewGroup container, VideoAdPlayer player) {
        return new DisplayContainer(container, player);
    }

    public StreamDisplayContainer createStreamDisplayContainer() {
        return new StreamContainer();
    }

    public StreamRequest createLiveStreamRequest(String assetKey, String apiKey) {
        return new Stream("live " + assetKey, apiKey);
    }

    public StreamRequest createVodStreamRequest(String contentSourceId, String videoId, String apiKey) {
        return new Stream("vod " + contentSourceId + "/" + videoId, apiKey);
    }

    public AdsLoader createAdsLoader(Context context, ImaSdkSettings settings, AdDisplayContainer container) {
        // The context and container are ignored, and no ad is ever shown; the IMA SDK's loader
        // renders ads into the given container.
        return new Loader(settings);
    }

    public AdsLoader createAdsLoader(Context context, ImaSdkSettings settings, StreamDisplayContainer container) {
        return new Loader(settings);
    }

    private static final class Settings implements ImaSdkSettings {
        private String language = "en";
        private String ppid;
        private String playerType;

        @Override
        public void setLanguage(String language) {
            this.language = language;
        }

        @Override
        public String getLanguage() {
            return language;
        }

        @Override
        public void setPpid(String ppid) {
            this.ppid = ppid;
        }

        @Override
        public void setPlayerType(String playerType) {
            this.playerType = playerType;
        }

        @Override
        public String toString() {
            return "ImaSdkSettings{" + language + ", ppid=" + ppid + ", player=" + playerType + "}";
        }
    }

    private static final class Request implements AdsRequest {
        private String adTagUrl;
        private ContentProgressProvider contentProgressProvider;
        private boolean adWillPlayMuted;

        @Override
        public void setAdTagUrl(String adTagUrl) {
            this.adTagUrl = adTagUrl;
        }

        @Override
        public String getAdTagUrl() {
            return adTagUrl;
        }

        @Override
        public void setContentProgressProvider(ContentProgressProvider provider) {
            this.contentProgressProvider = provider;
        }

        @Override
        public void setAdWillPlayMuted(boolean muted) {
            this.adWillPlayMuted = muted;
        }

        @Override
        public String toString() {
            return "AdsRequest{" + adTagUrl + (adWillPlayMuted ? ", muted" : "") + "}";
        }
    }

    private static final class Stream implements StreamRequest {
        private final String source;
        private final String apiKey;
        private StreamFormat format = StreamFormat.HLS;
        private final Map<String, String> adTagParameters = new HashMap<>();

        Stream(String source, String apiKey) {
            this.source = source;
            this.apiKey = apiKey;
        }

        @Override
        public void setFormat(StreamFormat format) {
            this.format = format;
        }

        @Override
        public void setAdTagParameters(Map<String, String> adTagParameters) {
            this.adTagParameters.clear();
            this.adTagParameters.putAll(adTagParameters);
        }

        @Override
        public String toString() {
            return "StreamRequest{" + source + ", " + format + ", " + adTagParameters + "}";
        }
    }

    private static final class CompanionSlot implements CompanionAdSlot {
        private ViewGroup container;
        private int width;
        private int height;

        @Override
        public void setContainer(ViewGroup container) {
            this.container = container;
        }

        @Override
        public void setSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public ViewGroup getContainer() {
            return container;
        }

        /**
         * A slot is filled only by a companion of a shown ad, and no ad is shown here.
         */
        @Override
        public boolean isFilled() {
            return false;
        }
    }

    private static final class DisplayContainer implements AdDisplayContainer {
        private final ViewGroup container;
        private final VideoAdPlayer player;
        private final List<CompanionAdSlot> companionSlots = new ArrayList<>();

        DisplayContainer(ViewGroup container, VideoAdPlayer player) {
            this.container = container;
            this.player = player;
        }

        @Override
        public void setCompanionSlots(Collection<CompanionAdSlot> companionSlots) {
            this.companionSlots.clear();
            this.companionSlots.addAll(companionSlots);
        }
    }

    private static final class StreamContainer implements StreamDisplayContainer {
        private VideoStreamPlayer player;
        private ViewGroup container;
        private final List<View> overlays = new ArrayList<>();

        @Override
        public void setVideoStreamPlayer(VideoStreamPlayer player) {
            this.player = player;
        }

        @Override
        public VideoStreamPlayer getVideoStreamPlayer() {
            return player;
        }

        @Override
        public void setAdContainer(ViewGroup container) {
            this.container = container;
        }

        @Override
        public void registerVideoControlsOverlay(View overlay) {
            overlays.add(overlay);
        }
    }

    /**
     * No ad server can be reached: every request is answered, on the main thread, with the no-ad
     * error, and no ads manager is ever loaded.
     */
    private static final class Loader implements AdsLoader {
        private final ImaSdkSettings settings;
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private final List<AdErrorEvent.AdErrorListener> errorListeners = new CopyOnWriteArrayList<>();
        private final List<AdsLoadedListener> loadedListeners = new CopyOnWriteArrayList<>();
        private final AtomicInteger requestCount = new AtomicInteger();
        private boolean released;
        private boolean contentCompleted;

        Loader(ImaSdkSettings settings) {
            this.settings = settings;
        }

        @Override
        public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
            errorListeners.add(listener);
        }

        @Override
        public void removeAdErrorListener(AdErrorEvent.AdErrorListener listener) {
            errorListeners.remove(listener);
        }

        @Override
        public void addAdsLoadedListener(AdsLoadedListener listener) {
            // Kept but never called in this stub; the IMA SDK calls these listeners with the
            // loaded manager when a request succeeds.
            loadedListeners.add(listener);
        }

        @Override
        public void removeAdsLoadedListener(AdsLoadedListener listener) {
            loadedListeners.remove(listener);
        }

        @Override
        public void requestAds(AdsRequest request) {
            answerNoAds(String.valueOf(request));
        }

        @Override
        public String requestStream(StreamRequest request) {
            answerNoAds(String.valueOf(request));
            return "request-" + requestCount.get();
        }

        private void answerNoAds(String request) {
            requestCount.incrementAndGet();
            final AdError error = new AdError(AdError.AdErrorType.LOAD, NO_ADS_ERROR_CODE,
                    "No ads for " + request + ": no ad server in this build (" + settings + ")");
            final AdErrorEvent event = new AdErrorEvent() {
                @Override
                public AdError getError() {
                    return error;
                }

                @Override
                public Object getUserRequestContext() {
                    // Always null here; the IMA SDK returns the user request context set on the
                    // failed request, and this stub's requests have no setter for one.
                    return null;
                }
            };
            mainHandler.post(() -> {
                if (!released) {
                    for (AdErrorEvent.AdErrorListener listener : errorListeners) {
                        listener.onAdError(event);
                    }
                }
            });
        }

        @Override
        public void contentComplete() {
            // With no ads manager loaded, there is no post-roll to start.
            contentCompleted = true;
        }

        @Override
        public void release() {
            released = true;
            errorListeners.clear();
            loadedListeners.clear();
            mainHandler.removeCallbacksAndMessages(null);
        }
    }
}
