/*
 * Strips IMA and IMA DAI advertising from a player config and leaves every other config as it is.
 */
package imaconfig;

import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.configuration.ads.dai.ImaDaiAdvertisingConfig;
import com.jwplayer.pub.api.configuration.ads.ima.ImaAdvertisingConfig;

/**
 * Adapts a config for the web player when the native IMA plugin is present: IMA and IMA DAI ads
 * are played natively, so the web player's setup leaves them out.
 */
public final class ImaConfigAdapter {
    private ImaConfigAdapter() {
    }

    public static PlayerConfig adapt(PlayerConfig config) {
        Object advertising = config.getAdvertisingConfig();
        // A config with any other ad setup, or with no advertising at all, is returned as the very
        // same instance.
        if (advertising instanceof ImaAdvertisingConfig || advertising instanceof ImaDaiAdvertisingConfig) {
            // A new config is built from the old one with its advertising set to null.
            return new PlayerConfig.Builder(config).advertisingConfig(null).build();
        }
        return config;
    }
}
