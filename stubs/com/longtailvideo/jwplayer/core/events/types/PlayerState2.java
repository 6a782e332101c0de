// JW Player SDK stand-in (SDK not served): playback event types.
package com.longtailvideo.jwplayer.core.events.types;

public enum PlayerState2 {
    IDLE, BUFFER, PLAY, PAUSE, COMPLETE, ERROR, WARNING, FIRST_FRAME, PLAYBACK_RATE_CHANGED
}
