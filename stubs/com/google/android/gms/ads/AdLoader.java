// Stand-in for Google Mobile Ads' AdLoader: no ad server is reachable, so every request ends in a no-fill error.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

public class AdLoader {
    private final String adUnitId;
    private final String customFormatId;
    private final AdListener adListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AdLoader(String adUnitId, String customFormatId, AdListener adListener) {
        this.adUnitId = adUnitId;
        this.customFormatId = customFormatId;
        this.adListener = adListener;
    }

    /**
     * Unlike the SDK, nothing is requested and the request's targeting is ignored; the no-fill
     * error is posted, so onAdFailedToLoad runs later on the main thread, and the builder's loaded
     * and click listeners are never called.
     */
    public void loadAd(AdRequest request) {
        final LoadAdError error = new LoadAdError(LoadAdError.ERROR_CODE_NO_FILL,
                "No fill for " + adUnitId + " (" + customFormatId + "): no ad server in this build", "com.google.android.gms.ads");
        if (adListener != null) {
            mainHandler.post(() -> adListener.onAdFailedToLoad(error));
        }
    }

    public static class Builder {
        private final Context context;
        private final String adUnitId;
        private String customFormatId;
        private NativeCustomFormatAd.OnCustomFormatAdLoadedListener loadedListener;
        private NativeCustomFormatAd.OnCustomClickListener clickListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder forCustomFormatAd(String customFormatId, NativeCustomFormatAd.OnCustomFormatAdLoadedListener loadedListener,
                                         NativeCustomFormatAd.OnCustomClickListener clickListener) {
            this.customFormatId = customFormatId;
            this.loadedListener = loadedListener;
            this.clickListener = clickListener;
            return this;
        }

        public Builder withAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adUnitId, customFormatId, adListener);
        }
    }
}
