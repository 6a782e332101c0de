// JW Player SDK stand-in (SDK not served): control event types (web bridge).
package com.longtailvideo.jwplayer.f.a.b;

public enum f_2 {
    CONTROLS, CONTROLBAR_VISIBILITY, DISPLAY_CLICK
}
