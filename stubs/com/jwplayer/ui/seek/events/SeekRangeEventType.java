// JW Player SDK stand-in (SDK not served): seek range event type (playback layer).
package com.jwplayer.ui.seek.events;

public enum SeekRangeEventType {
    SEEK_RANGE
}
