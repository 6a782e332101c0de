// JW Player SDK stand-in (SDK not served): related-videos event types (web bridge).
package com.longtailvideo.jwplayer.f.a.b;

public enum n_2 {
    OPEN, CLOSE, PLAY
}
