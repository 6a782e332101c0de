// JW Player SDK stand-in (SDK not served): builds the IMA settings of a DAI stream.
package com.jwplayer.ima;

import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;

public final class ImaSettingsMapper {
    private ImaSettingsMapper() {
    }

    /** IMA settings for the given factory; the ad provider adds nothing the stand-in uses. */
    public static ImaSdkSettings createSettings(ImaSdkFactory factory, Object provider) {
        return factory.createImaSdkSettings();
    }
}
