// Stand-in for the Google IMA SDK's ContentProgressProvider: tells the SDK where the content playback is.
package com.google.ads.interactivemedia.v3.api.player;

public interface ContentProgressProvider {
    VideoProgressUpdate getContentProgress();
}
