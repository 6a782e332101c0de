// Stand-in for the Google IMA SDK's AdsManagerLoadedEvent: the manager of the ads a request loaded.
package com.google.ads.interactivemedia.v3.api;

public interface AdsManagerLoadedEvent {
    AdsManager getAdsManager();

    StreamManager getStreamManager();

    Object getUserRequestContext();
}
