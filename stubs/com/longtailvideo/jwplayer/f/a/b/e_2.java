// JW Player SDK stand-in (SDK not served): cast event type (web bridge).
package com.longtailvideo.jwplayer.f.a.b;

public enum e_2 {
    CAST
}
