// JW Player SDK stand-in (SDK not served): loads content for casting (web-player wiring, unused here).
package com.longtailvideo.jwplayer.core.content;

public class ContentLoader {
    /** The web bridge and media helper it is wired to are not used by this stand-in. */
    public ContentLoader(Object... webPlayerParts) {
    }
}
