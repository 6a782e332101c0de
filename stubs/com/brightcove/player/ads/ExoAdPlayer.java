// Stand-in for the Brightcove player SDK's ExoAdPlayer: no ad is rendered here, so an ad asked to play reports an error and the content goes on.
package com.brightcove.player.ads;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ExoAdPlayer implements AdPlayer<AdAsset> {
    private final List<Listener<AdAsset>> listeners = new CopyOnWriteArrayList<>();
    private AdAsset loadedAd;

    public ExoAdPlayer() {
    }

    /**
     * Bandwidth samples of the ad player's downloads.
     */
    public static void e(int elapsedMs, long bytesTransferred, long bitrateEstimate) {
        Log.d("ExoAdPlayer", "Bandwidth sample: " + bytesTransferred + " bytes in " + elapsedMs + " ms, estimate " + bitrateEstimate + " bps");
    }

    @Override
    public void addListener(Listener<AdAsset> listener) {
        listeners.add(listener);
    }

    @Override
    public void loadAd(AdAsset ad) {
        loadedAd = ad;
    }

    @Override
    public void playAd() {
        AdAsset ad = loadedAd;
        if (ad == null) {
            return;
        }
        loadedAd = null;
        Exception error = new UnsupportedOperationException("No ad renderer for " + ad);
        for (Listener<AdAsset> listener : listeners) {
            listener.onError(ad, error);
        }
    }

    @Override
    public void pauseAd() {
        // Nothing plays, so there is nothing to pause; the loaded ad is kept.
        Log.d("ExoAdPlayer", "pauseAd with no ad playing");
    }

    @Override
    public void stop() {
        loadedAd = null;
    }

    @Override
    public void release() {
        loadedAd = null;
        listeners.clear();
    }
}
