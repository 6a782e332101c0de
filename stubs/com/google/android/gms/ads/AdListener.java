// Stand-in for Google Mobile Ads' AdListener: what an ad view or loader tells about its ad.
package com.google.android.gms.ads;

public abstract class AdListener {
    public AdListener() {
    }

    public void onAdLoaded() {
        // Nothing by default.
    }

    public void onAdFailedToLoad(LoadAdError error) {
        // Nothing by default.
    }
}
