// JW Player SDK stand-in (SDK not served): ad settings for IMA client-side ads.
package com.jwplayer.pub.api.configuration.ads.ima;

import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.jwplayer.pub.api.configuration.ads.AdvertisingConfig;
import com.jwplayer.pub.api.media.ads.AdClient;

public class ImaAdvertisingConfig extends AdvertisingConfig {
    private final ImaSdkSettings imaSdkSettings;

    private ImaAdvertisingConfig(Builder builder) {
        super(builder);
        this.imaSdkSettings = builder.imaSdkSettings;
    }

    public ImaSdkSettings getImaSdkSettings() {
        return imaSdkSettings;
    }

    /**
     * Unlike the SDK's builder, this one takes no ad schedule or ad tag; only the IMA SDK settings
     * are kept.
     */
    public static class Builder extends AdvertisingConfig.Builder {
        private ImaSdkSettings imaSdkSettings;

        public Builder() {
            adClient(AdClient.IMA);
        }

        public Builder imaSdkSettings(ImaSdkSettings imaSdkSettings) {
            this.imaSdkSettings = imaSdkSettings;
            return this;
        }

        @Override
        public ImaAdvertisingConfig build() {
            return new ImaAdvertisingConfig(this);
        }
    }
}
