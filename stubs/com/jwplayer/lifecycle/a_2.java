// JW Player SDK stand-in (SDK not served): host lifecycle events (name used by the web-player layer).
package com.jwplayer.lifecycle;

public enum a_2 {
    ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY
}
