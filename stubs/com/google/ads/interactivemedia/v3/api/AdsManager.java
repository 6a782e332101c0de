// Stand-in for the Google IMA SDK's AdsManager: plays the ads of a loaded ad response.
package com.google.ads.interactivemedia.v3.api;

import java.util.List;

public interface AdsManager extends BaseManager {
    void init(AdsRenderingSettings settings);

    void start();

    void pause();

    void resume();

    List<Float> getAdCuePoints();
}
