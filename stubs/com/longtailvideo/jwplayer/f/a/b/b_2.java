// JW Player SDK stand-in (SDK not served): audio track event types (web bridge).
package com.longtailvideo.jwplayer.f.a.b;

public enum b_2 {
    AUDIO_TRACKS, AUDIO_TRACK_CHANGED
}
