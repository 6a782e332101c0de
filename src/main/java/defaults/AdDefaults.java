/*
 * Gives fallbacks for ad JSON, so a missing or unrecognised field maps to a fixed default instead
 * of failing.
 */
package defaults;

import com.jwplayer.pub.api.media.ads.AdClient;
import com.jwplayer.pub.api.media.ads.AdCompanionType;
import com.jwplayer.pub.api.media.ads.AdPosition;

import java.util.Locale;

import org.json.JSONObject;

/**
 * Values the ad JSON parsers fall back on.
 */
public final class AdDefaults {
    /** The client of an ad whose JSON names none. */
    public static final AdClient adClient = AdClient.VAST;

    /** The type of a companion whose JSON type is not a known one. */
    public static final AdCompanionType companionType = AdCompanionType.STATIC;

    /** The "adposition" of an ad event (pre, mid or post); anything else is UNKNOWN. */
    public static AdPosition parsePosition(JSONObject json) {
        // A missing key is read as an empty string and so goes through the same fallback as an
        // unknown position.
        return AdPosition.fromString(json.optString("adposition", ""));
    }

    /** The "client" of an ad event: an IMA name gives IMA or, with DAI in it, IMA_DAI; else adClient. */
    public static AdClient parseClient(JSONObject json) {
        // Locale.US keeps the upper-casing stable under locales such as Turkish.
        String client = json.optString("client", "").toUpperCase(Locale.US);
        // DAI is tested first because an IMA DAI name also contains IMA. For example "ima_dai"
        // gives IMA_DAI, "ima" gives IMA, and "vast" or a missing value gives adClient.
        if (client.contains("DAI")) {
            return AdClient.IMA_DAI;
        }
        return client.contains("IMA") ? AdClient.IMA : adClient;
    }

    private AdDefaults() {
    }
}
