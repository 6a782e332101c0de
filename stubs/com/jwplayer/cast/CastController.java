// JW Player SDK stand-in (SDK not served): cast part of the web player (wiring only).
package com.jwplayer.cast;

public class CastController {
    /** The web-player parts it is wired to are not used: this stand-in plays through JWPlayerView's player. */
    public CastController(Object... webPlayerParts) {
    }
}
