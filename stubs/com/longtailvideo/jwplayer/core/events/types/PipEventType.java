// JW Player SDK stand-in (SDK not served): picture-in-picture event types.
package com.longtailvideo.jwplayer.core.events.types;

public enum PipEventType {
    PIP_OPEN, PIP_CLOSE
}
