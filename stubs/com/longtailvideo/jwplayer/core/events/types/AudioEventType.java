// JW Player SDK stand-in (SDK not served): audio track event types.
package com.longtailvideo.jwplayer.core.events.types;

public enum AudioEventType {
    AUDIO_TRACKS, AUDIO_TRACK_CHANGED
}
