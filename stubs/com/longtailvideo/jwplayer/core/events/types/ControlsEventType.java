// JW Player SDK stand-in (SDK not served): control event types.
package com.longtailvideo.jwplayer.core.events.types;

public enum ControlsEventType {
    CONTROLS, CONTROLBAR_VISIBILITY, DISPLAY_CLICK
}
