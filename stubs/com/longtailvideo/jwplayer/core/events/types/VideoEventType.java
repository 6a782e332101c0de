// JW Player SDK stand-in (SDK not served): video event types.
package com.longtailvideo.jwplayer.core.events.types;

public enum VideoEventType {
    PLAY, PAUSE, BUFFER, ERROR, FIRST_FRAME, PLAYBACK_RATE_CHANGED
}
