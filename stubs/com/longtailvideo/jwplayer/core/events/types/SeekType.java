// JW Player SDK stand-in (SDK not served): seek and time event types.
package com.longtailvideo.jwplayer.core.events.types;

public enum SeekType {
    SEEK, SEEKED, TIME
}
