// JW Player SDK stand-in (SDK not served): cache of preview thumbnails (wiring only).
package com.jwplayer.ui.thumbnails;

public class ThumbnailCache {
    /** The web-player parts it is wired to are not used: this stand-in plays through JWPlayerView's player. */
    public ThumbnailCache(Object... webPlayerParts) {
    }
}
