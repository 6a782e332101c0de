// JW Player SDK stand-in (SDK not served): buffer progress event type (web bridge).
package com.longtailvideo.jwplayer.f.a.b;

public enum c_2 {
    BUFFER_CHANGE
}
