// Stand-in for the Google IMA SDK's VideoAdPlayer: the app's player that the SDK plays ads with.
package com.google.ads.interactivemedia.v3.api.player;

import com.google.ads.interactivemedia.v3.api.AdPodInfo;

public interface VideoAdPlayer {
    void addCallback(VideoAdPlayerCallback callback);

    void removeCallback(VideoAdPlayerCallback callback);

    void loadAd(AdMediaInfo adMediaInfo, AdPodInfo adPodInfo);

    void playAd(AdMediaInfo adMediaInfo);

    void pauseAd(AdMediaInfo adMediaInfo);

    void stopAd(AdMediaInfo adMediaInfo);

    void release();

    int getVolume();

    VideoProgressUpdate getAdProgress();

    /**
     * Lacks the onLoaded, onBuffering and onVolumeChanged callbacks that the IMA SDK's callback
     * interface has.
     */
    interface VideoAdPlayerCallback {
        void onPlay(AdMediaInfo adMediaInfo);

        void onPause(AdMediaInfo adMediaInfo);

        void onResume(AdMediaInfo adMediaInfo);

        void onEnded(AdMediaInfo adMediaInfo);

        void onError(AdMediaInfo adMediaInfo);

        void onAdProgress(AdMediaInfo adMediaInfo, VideoProgressUpdate progress);

        void onContentComplete();
    }
}
