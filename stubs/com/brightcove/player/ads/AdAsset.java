// Stand-in for the Brightcove player SDK's AdAsset: one ad's media and its place in the pod.
package com.brightcove.player.ads;

import com.brightcove.player.model.DeliveryType;

public class AdAsset {
    public enum AdType {
        PREROLL,
        MIDROLL,
        POSTROLL,
        UNKNOWN
    }

    private final String id;
    private final String title;
    private final String url;
    private final DeliveryType deliveryType;
    private final AdType adType;
    private final boolean skippable;
    private final long skipOffsetSeconds;
    private final int adPosition;
    private final int totalAds;

    public AdAsset(String id, String title, String url, DeliveryType deliveryType, AdType adType, boolean skippable,
                   long skipOffsetSeconds, int adPosition, int totalAds) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.deliveryType = deliveryType;
        this.adType = adType;
        this.skippable = skippable;
        this.skipOffsetSeconds = skipOffsetSeconds;
        this.adPosition = adPosition;
        this.totalAds = totalAds;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "AdAsset{" + id + ", " + title + ", " + adType + " " + adPosition + "/" + totalAds + ", " + deliveryType
                + (skippable ? ", skippable after " + skipOffsetSeconds + " s" : "") + ", " + url + "}";
    }
}
