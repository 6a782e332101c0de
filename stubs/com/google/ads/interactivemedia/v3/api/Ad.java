// Stand-in for the Google IMA SDK's Ad: the ad being shown (none is, here).
package com.google.ads.interactivemedia.v3.api;

public interface Ad {
    String getAdId();

    String getTitle();

    String getAdSystem();

    String[] getAdWrapperSystems();

    String getAdvertiserName();

    String getContentType();

    String getCreativeAdId();

    String getCreativeId();

    String getDealId();

    double getDuration();

    boolean isSkippable();

    double getSkipTimeOffset();

    AdPodInfo getAdPodInfo();
}
