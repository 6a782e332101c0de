// JW Player SDK stand-in (SDK not served): setup event types (web bridge).
package com.longtailvideo.jwplayer.f.a.b;

public enum g_2 {
    SETUP, READY, SETUP_ERROR
}
