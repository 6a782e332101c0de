// Stand-in for the Google IMA SDK's CuePoint: an ad break in a stream.
package com.google.ads.interactivemedia.v3.api;

public interface CuePoint {
    double getStartTime();

    double getEndTime();

    boolean isPlayed();
}
