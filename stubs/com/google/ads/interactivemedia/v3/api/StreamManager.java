// Stand-in for the Google IMA SDK's StreamManager: follows the ads stitched into a stream.
package com.google.ads.interactivemedia.v3.api;

import java.util.List;

public interface StreamManager extends BaseManager {
    Ad getCurrentAd();

    List<CuePoint> getCuePoints();

    CuePoint getPreviousCuePointForStreamTime(double streamTime);

    AdProgressInfo getAdProgressInfo();
}
