// JW Player SDK stand-in (SDK not served): buffer progress event type.
package com.longtailvideo.jwplayer.core.events.types;

public enum BufferEventType {
    BUFFER_CHANGE
}
