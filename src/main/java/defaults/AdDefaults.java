package defaults;

import com.jwplayer.pub.api.media.ads.AdClient;
import com.jwplayer.pub.api.media.ads.AdCompanionType;

/**
 * Values the ad JSON parsers fall back on.
 */
public final class AdDefaults {
    /** The client of an ad whose JSON names none. */
    public static final AdClient adClient = AdClient.VAST;

    /** The type of a companion whose JSON type is not a known one. */
    public static final AdCompanionType companionType = AdCompanionType.STATIC;

    private AdDefaults() {
    }
}
