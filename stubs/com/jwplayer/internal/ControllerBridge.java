// JW Player SDK stand-in (SDK not served): command part of the web player (wiring only).
package com.jwplayer.internal;

public class ControllerBridge {
    /** The web-player parts it is wired to are not used: this stand-in plays through JWPlayerView's player. */
    public ControllerBridge(Object... webPlayerParts) {
    }
}
