// JW Player SDK stand-in (SDK not served): loads preview thumbnails (wiring only).
package com.jwplayer.ui.thumbnails.loader;

public class ThumbnailLoader {
    /** The web-player parts it is wired to are not used: this stand-in plays through JWPlayerView's player. */
    public ThumbnailLoader(Object... webPlayerParts) {
    }
}
