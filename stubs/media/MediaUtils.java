// JW Player SDK stand-in (SDK not served): media type and language helpers of the native player provider.
package media;

import java.util.Locale;

public final class MediaUtils {
    private MediaUtils() {
    }

    /**
     * The source type the player factory builds for a web player type name: 0 SmoothStreaming,
     * 1 DASH, 2 HLS; -1 lets the factory infer it from the URL.
     */
    public static int toMediaType(String type) {
        if (type == null) {
            return -1;
        }
        switch (type.toLowerCase(Locale.ROOT)) {
            case "ism":
            case "smoothstreaming":
                return 0;
            case "dash":
            case "mpd":
                return 1;
            case "hls":
            case "m3u8":
                return 2;
            default:
                return -1;
        }
    }

    /** The English name of a language code, or unknownLabel when there is none. */
    public static String getLanguageLabel(String language, String unknownLabel) {
        if (language == null || language.isEmpty() || "und".equals(language)) {
            return unknownLabel;
        }
        String name = Locale.forLanguageTag(language).getDisplayLanguage(Locale.ENGLISH);
        return name.isEmpty() ? unknownLabel : name;
    }
}
