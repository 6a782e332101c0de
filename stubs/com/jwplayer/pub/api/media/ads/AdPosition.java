// JW Player SDK stand-in (SDK not served): where an ad break sits in the content.
package com.jwplayer.pub.api.media.ads;

public enum AdPosition {
    PRE, MID, POST, UNKNOWN;

    /** "pre"/"mid"/"post" in any case; anything else is UNKNOWN. */
    public static AdPosition fromString(String position) {
        for (AdPosition value : values()) {
            if (value.name().equalsIgnoreCase(position)) {
                return value;
            }
        }
        return UNKNOWN;
    }
}
