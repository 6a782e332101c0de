// JW Player SDK stand-in (SDK not served): viewability event type (web bridge).
package com.longtailvideo.jwplayer.f.a.b;

public enum q_2 {
    VIEWABLE
}
