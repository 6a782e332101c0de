// JW Player SDK stand-in (SDK not served): why an ad was paused.
package com.jwplayer.pub.api.events;

public enum AdPauseReason {
    INTERACTION, EXTERNAL, CLICK_THROUGH, UNKNOWN;

    /** Matches the name case-insensitively; an unknown or empty name gives UNKNOWN. */
    public static AdPauseReason fromString(String name) {
        for (AdPauseReason value : values()) {
            if (value.name().equalsIgnoreCase(name)) {
                return value;
            }
        }
        return UNKNOWN;
    }
}
