// JW Player SDK stand-in (SDK not served): IMA ads part of the web player (wiring only).
package com.jwplayer.ima;

public class ImaViewHelper {
    /** The web-player parts it is wired to are not used: this stand-in plays through JWPlayerView's player. */
    public ImaViewHelper(Object... webPlayerParts) {
    }
}
