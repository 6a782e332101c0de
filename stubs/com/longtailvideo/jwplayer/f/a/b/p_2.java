// JW Player SDK stand-in (SDK not served): seek and time event types (web bridge).
package com.longtailvideo.jwplayer.f.a.b;

public enum p_2 {
    SEEK, SEEKED, TIME
}
