// JW Player SDK stand-in (SDK not served): cast event type.
package com.longtailvideo.jwplayer.core.events.types;

public enum CastEventType {
    CAST
}
