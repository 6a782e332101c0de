// JW Player SDK stand-in (SDK not served): ad settings for IMA server-side (DAI) ads.
package com.jwplayer.pub.api.configuration.ads.dai;

import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.jwplayer.pub.api.configuration.ads.AdvertisingConfig;
import com.jwplayer.pub.api.media.ads.AdClient;
import com.jwplayer.pub.api.media.ads.dai.ImaDaiSettings;

public class ImaDaiAdvertisingConfig extends AdvertisingConfig {
    private final ImaSdkSettings imaSdkSettings;
    private final ImaDaiSettings imaDaiSettings;

    private ImaDaiAdvertisingConfig(Builder builder) {
        super(builder);
        this.imaSdkSettings = builder.imaSdkSettings;
        this.imaDaiSettings = builder.imaDaiSettings;
    }

    public ImaSdkSettings getImaSdkSettings() {
        return imaSdkSettings;
    }

    public ImaDaiSettings getImaDaiSettings() {
        return imaDaiSettings;
    }

    public static class Builder extends AdvertisingConfig.Builder {
        private ImaSdkSettings imaSdkSettings;
        private ImaDaiSettings imaDaiSettings;

        public Builder() {
            adClient(AdClient.IMA_DAI);
        }

        public Builder imaSdkSettings(ImaSdkSettings imaSdkSettings) {
            this.imaSdkSettings = imaSdkSettings;
            return this;
        }

        public Builder imaDaiSettings(ImaDaiSettings imaDaiSettings) {
            this.imaDaiSettings = imaDaiSettings;
            return this;
        }

        @Override
        public ImaDaiAdvertisingConfig build() {
            return new ImaDaiAdvertisingConfig(this);
        }
    }
}
