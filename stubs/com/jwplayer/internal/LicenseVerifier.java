// JW Player SDK stand-in (SDK not served): licence check; it always refuses.
package com.jwplayer.internal;

public class LicenseVerifier {
    /** The web-player parts it is wired to are not used. */
    public LicenseVerifier(Object... webPlayerParts) {
    }

    /** No licence is ever accepted by this stand-in. */
    public boolean isValid(String licenseKey) {
        return false;
    }
}
