// Stand-in for the Google IMA SDK's AdEvent: a step of an ad break.
package com.google.ads.interactivemedia.v3.api;

import java.util.Map;

public interface AdEvent {
    AdEventType getType();

    Ad getAd();

    Map<String, String> getAdData();

    interface AdEventListener {
        void onAdEvent(AdEvent adEvent);
    }

    enum AdEventType {
        ALL_ADS_COMPLETED,
        AD_BREAK_ENDED,
        AD_BREAK_STARTED,
        AD_PROGRESS,
        CLICKED,
        COMPLETED,
        CONTENT_PAUSE_REQUESTED,
        CONTENT_RESUME_REQUESTED,
        CUEPOINTS_CHANGED,
        LOADED,
        LOG,
        PAUSED,
        RESUMED,
        SKIPPED,
        STARTED
    }
}
