// JW Player SDK stand-in (SDK not served): related-videos event types (web bridge).
package com.longtailvideo.jwplayer.f.a.b;

public enum n_2 {
    RELATED_OPEN, RELATED_CLOSE, RELATED_PLAY
}
