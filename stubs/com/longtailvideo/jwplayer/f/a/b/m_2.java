// JW Player SDK stand-in (SDK not served): quality level event types (web bridge).
package com.longtailvideo.jwplayer.f.a.b;

public enum m_2 {
    LEVELS, LEVELS_CHANGED, VISUAL_QUALITY
}
