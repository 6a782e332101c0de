// JW Player SDK stand-in (SDK not served): playback event types (web bridge).
package com.longtailvideo.jwplayer.f.a.b;

public enum k_2 {
    IDLE, BUFFER, PLAY, PAUSE, COMPLETE, ERROR, WARNING, FIRST_FRAME, PLAYBACK_RATE_CHANGED
}
