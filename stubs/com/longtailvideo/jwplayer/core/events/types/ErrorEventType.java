// JW Player SDK stand-in (SDK not served): setup and general event types.
package com.longtailvideo.jwplayer.core.events.types;

public enum ErrorEventType {
    SETUP, READY, SETUP_ERROR, ERROR, WARNING, PLAY, PAUSE, BUFFER
}
