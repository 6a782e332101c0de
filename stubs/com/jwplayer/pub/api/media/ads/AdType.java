// JW Player SDK stand-in (SDK not served): linear or overlay ad.
package com.jwplayer.pub.api.media.ads;

public enum AdType {
    LINEAR, NONLINEAR;

    /** Matches the name in any case; returns null for an unknown name. */
    public static AdType valueByName(String name) {
        for (AdType value : values()) {
            if (value.name().equalsIgnoreCase(name)) {
                return value;
            }
        }
        return null;
    }
}
