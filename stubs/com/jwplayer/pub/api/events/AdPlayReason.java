// JW Player SDK stand-in (SDK not served): why an ad was played.
package com.jwplayer.pub.api.events;

public enum AdPlayReason {
    INTERACTION, EXTERNAL, CLICK_THROUGH, UNKNOWN;

    /** Matches the name case-insensitively; an unknown or empty name gives UNKNOWN. */
    public static AdPlayReason fromString(String name) {
        for (AdPlayReason value : values()) {
            if (value.name().equalsIgnoreCase(name)) {
                return value;
            }
        }
        return UNKNOWN;
    }
}
