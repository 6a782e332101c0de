// JW Player SDK stand-in (SDK not served): kind of content the control bar shows.
package com.jwplayer.ui.state;

public enum ControlbarSettings {
    UNKNOWN, VOD, LIVE, DVR
}
