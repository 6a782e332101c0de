// JW Player SDK stand-in (SDK not served): fullscreen event type.
package com.longtailvideo.jwplayer.core.events.types;

public enum FullscreenEventType {
    FULLSCREEN
}
