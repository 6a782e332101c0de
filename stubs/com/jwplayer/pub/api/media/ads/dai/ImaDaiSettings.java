// JW Player SDK stand-in (SDK not served): the IMA server-side ad stream of an item.
package com.jwplayer.pub.api.media.ads.dai;

import java.util.Map;

public class ImaDaiSettings {
    public enum StreamType { HLS, DASH }

    private final String assetKey;
    private final String cmsId;
    private final String videoId;
    private final StreamType streamType;
    private final String apiKey;
    private Map<String, String> adTagParameters;

    /** A live stream, found by its asset key. */
    public ImaDaiSettings(String assetKey, StreamType streamType, String apiKey) {
        this(assetKey, null, null, streamType, apiKey);
    }

    /** A video-on-demand stream, found by its content source and video id. */
    public ImaDaiSettings(String cmsId, String videoId, StreamType streamType, String apiKey) {
        this(null, cmsId, videoId, streamType, apiKey);
    }

    private ImaDaiSettings(String assetKey, String cmsId, String videoId, StreamType streamType, String apiKey) {
        this.assetKey = assetKey;
        this.cmsId = cmsId;
        this.videoId = videoId;
        this.streamType = streamType;
        this.apiKey = apiKey;
    }

    public String getAssetKey() {
        return assetKey;
    }

    public String getCmsId() {
        return cmsId;
    }

    public String getVideoId() {
        return videoId;
    }

    public StreamType getStreamType() {
        return streamType;
    }

    public String getApiKey() {
        return apiKey;
    }

    public Map<String, String> getAdTagParameters() {
        return adTagParameters;
    }

    public void setAdTagParameters(Map<String, String> adTagParameters) {
        this.adTagParameters = adTagParameters;
    }
}
