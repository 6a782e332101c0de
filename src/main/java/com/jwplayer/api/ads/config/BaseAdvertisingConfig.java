/*
 * Shared base for ad configs whose builders start with the IMA client and can carry an ad
 * provider, which the constructor copies from the builder; without setProvider it stays null.
 */
package com.jwplayer.api.ads.config;

import com.jwplayer.pub.api.configuration.ads.AdvertisingConfig;
import com.jwplayer.pub.api.media.ads.AdClient;

import androidx.annotation.NonNull;

public abstract class BaseAdvertisingConfig extends AdvertisingConfig {
    public final AdProvider provider;

    public BaseAdvertisingConfig(BaseBuilder builder) {
        super(builder);

        this.provider = builder.provider;
    }

    public abstract static class BaseBuilder extends Builder {
        private AdProvider provider;

        public BaseBuilder() {
            super.adClient(AdClient.IMA);
        }

        public BaseBuilder setProvider(@NonNull AdProvider provider) {
            this.provider = provider;
            return this;
        }
    }
}
