// JW Player SDK stand-in (SDK not served): control UI part of the web player (wiring only).
package com.jwplayer.ui;

public class AccessibilityController {
    /** The web-player parts it is wired to are not used: this stand-in plays through JWPlayerView's player. */
    public AccessibilityController(Object... webPlayerParts) {
    }
}
