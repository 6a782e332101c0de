// Stand-in for the Google IMA SDK's AdPodInfo: where an ad sits in its ad break.
package com.google.ads.interactivemedia.v3.api;

public interface AdPodInfo {
    int getAdPosition();

    int getTotalAds();

    int getPodIndex();

    double getTimeOffset();

    double getMaxDuration();
}
