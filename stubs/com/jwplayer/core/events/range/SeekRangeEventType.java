// JW Player SDK stand-in (SDK not served): seek range event type.
package com.jwplayer.core.events.range;

public enum SeekRangeEventType {
    SEEK_RANGE
}
