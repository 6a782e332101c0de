// JW Player SDK stand-in (SDK not served): the player that shows IMA ads.
package com.jwplayer.ima;

import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

public class ImaVideoAdPlayer {
    /** Listener of the playing ad. */
    public Object adEventListener;
    private boolean paused;

    /** Pauses the ad; the argument names the ad (null for the current one). */
    public void pauseAd(Object ad) {
        paused = true;
    }

    /** Resumes the ad if one was paused. */
    public void resumeIfReady() {
        paused = false;
    }

    /** No ad media plays in this stand-in, so its time is never ready. */
    public VideoProgressUpdate getAdProgress() {
        return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
    }

    public boolean isPaused() {
        return paused;
    }
}
