// Stand-in for the Brightcove player SDK's AdPlayer: a player of ad assets and what it reports.
package com.brightcove.player.ads;

public interface AdPlayer<T> {
    void addListener(Listener<T> listener);

    void loadAd(T ad);

    void playAd();

    void pauseAd();

    void stop();

    void release();

    interface Listener<T> {
        void onAdStarted(T ad);

        void onAdPaused(T ad);

        void onAdResumed(T ad);

        void onAdCompleted(T ad);

        void onAdSkipped(T ad);

        void onAdProgress(long progressMs, T ad);

        void onDurationChanged(long durationMs);

        void onError(T ad, Exception error);
    }
}
