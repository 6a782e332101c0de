// JW Player SDK stand-in (SDK not served): cast part of the web player (wiring only).
package com.jwplayer.cast;

public class CastBridge {
    /** The web-player parts it is wired to are not used: this stand-in plays through JWPlayerView's player. */
    public CastBridge(Object... webPlayerParts) {
    }
}
