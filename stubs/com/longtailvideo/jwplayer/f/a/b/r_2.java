// JW Player SDK stand-in (SDK not served): volume event types (web bridge).
package com.longtailvideo.jwplayer.f.a.b;

public enum r_2 {
    VOLUME, MUTE
}
