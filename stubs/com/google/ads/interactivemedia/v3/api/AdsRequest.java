// Stand-in for the Google IMA SDK's AdsRequest: a request for the ads of one ad tag.
package com.google.ads.interactivemedia.v3.api;

import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;

public interface AdsRequest {
    void setAdTagUrl(String adTagUrl);

    String getAdTagUrl();

    void setContentProgressProvider(ContentProgressProvider provider);

    void setAdWillPlayMuted(boolean muted);
}
