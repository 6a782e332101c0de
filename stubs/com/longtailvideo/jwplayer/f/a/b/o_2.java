// JW Player SDK stand-in (SDK not served): fullscreen event type (web bridge).
package com.longtailvideo.jwplayer.f.a.b;

public enum o_2 {
    FULLSCREEN
}
