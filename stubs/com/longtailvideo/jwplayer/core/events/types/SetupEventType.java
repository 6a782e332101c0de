// JW Player SDK stand-in (SDK not served): setup event types.
package com.longtailvideo.jwplayer.core.events.types;

public enum SetupEventType {
    SETUP, READY, SETUP_ERROR
}
