// Stand-in for the Google IMA SDK's AdProgressInfo: the progress of the ad being shown.
package com.google.ads.interactivemedia.v3.api;

public interface AdProgressInfo {
    double getCurrentTime();

    double getDuration();
}
