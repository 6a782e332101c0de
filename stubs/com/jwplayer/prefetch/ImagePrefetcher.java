// JW Player SDK stand-in (SDK not served): prefetches playlist images (wiring only).
package com.jwplayer.prefetch;

public class ImagePrefetcher {
    /** The web-player parts it is wired to are not used: this stand-in plays through JWPlayerView's player. */
    public ImagePrefetcher(Object... webPlayerParts) {
    }
}
