// JW Player SDK stand-in (SDK not served): cast part of the web player (wiring only).
package com.jwplayer.cast;

public class CastController extends com.jwplayer.a.g_2 {
    /**
     * The web-player parts it is wired to are not used: this stand-in plays through JWPlayerView's player, so it
     * holds no playlist position of a cast session.
     */
    public CastController(Object... webPlayerParts) {
        super(null);
    }
}
