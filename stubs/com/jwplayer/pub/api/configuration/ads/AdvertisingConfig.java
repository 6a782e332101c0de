// JW Player SDK stand-in (SDK not served): base of the ad settings a player is given.
package com.jwplayer.pub.api.configuration.ads;

import com.jwplayer.pub.api.media.ads.AdClient;

public abstract class AdvertisingConfig {
    private final AdClient adClient;

    protected AdvertisingConfig(Builder builder) {
        this.adClient = builder.adClient;
    }

    public AdClient getAdClient() {
        return adClient;
    }

    public abstract static class Builder {
        private AdClient adClient;

        protected Builder adClient(AdClient adClient) {
            this.adClient = adClient;
            return this;
        }

        public abstract AdvertisingConfig build();
    }
}
