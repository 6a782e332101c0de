// JW Player SDK stand-in (SDK not served): open/close event types.
package com.longtailvideo.jwplayer.core.events.types;

public enum OpenCloseType {
    OPEN, CLOSE
}
