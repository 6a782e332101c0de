// JW Player SDK stand-in (SDK not served): caption event types (web bridge).
package com.longtailvideo.jwplayer.f.a.b;

public enum d_2 {
    CAPTIONS_LIST, CAPTIONS_CHANGED, CAPTION_TEXT
}
