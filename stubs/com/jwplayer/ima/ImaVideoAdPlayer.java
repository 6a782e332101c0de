// JW Player SDK stand-in (SDK not served): the player that shows IMA ads; no ad media plays in it, so an ad ends as soon as it starts.
package com.jwplayer.ima;

import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

import java.util.ArrayList;
import java.util.List;

public class ImaVideoAdPlayer implements VideoAdPlayer {
    /** Listener of the playing ad. */
    public Object adEventListener;
    private final List<VideoAdPlayerCallback> callbacks = new ArrayList<>();
    private AdMediaInfo currentAd;
    private boolean paused;

    @Override
    public void addCallback(VideoAdPlayerCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public void removeCallback(VideoAdPlayerCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public void loadAd(AdMediaInfo adMediaInfo, AdPodInfo adPodInfo) {
        currentAd = adMediaInfo;
    }

    @Override
    public void playAd(AdMediaInfo adMediaInfo) {
        paused = false;
        for (VideoAdPlayerCallback callback : new ArrayList<>(callbacks)) {
            callback.onPlay(adMediaInfo);
            callback.onEnded(adMediaInfo);
        }
    }

    /** Pauses the ad; a null ad means the current one. */
    @Override
    public void pauseAd(AdMediaInfo adMediaInfo) {
        paused = true;
        for (VideoAdPlayerCallback callback : new ArrayList<>(callbacks)) {
            callback.onPause(adMediaInfo != null ? adMediaInfo : currentAd);
        }
    }

    @Override
    public void stopAd(AdMediaInfo adMediaInfo) {
        paused = false;
        currentAd = null;
    }

    @Override
    public void release() {
        callbacks.clear();
        currentAd = null;
    }

    /** Ads play at the content's full volume. */
    @Override
    public int getVolume() {
        return 100;
    }

    /** Resumes the ad if one was paused. */
    public void resumeIfReady() {
        if (paused && currentAd != null) {
            paused = false;
            for (VideoAdPlayerCallback callback : new ArrayList<>(callbacks)) {
                callback.onResume(currentAd);
            }
        }
    }

    /** No ad media plays in this stand-in, so its time is never ready. */
    @Override
    public VideoProgressUpdate getAdProgress() {
        return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
    }
}
