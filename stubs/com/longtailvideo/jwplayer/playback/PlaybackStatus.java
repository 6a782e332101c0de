// JW Player SDK stand-in (SDK not served): playback status sent to the web player.
package com.longtailvideo.jwplayer.playback;

import java.util.Locale;

public enum PlaybackStatus {
    IDLE, LOADING, BUFFERING, PLAYING, PAUSED, COMPLETE, ERROR;

    /** The name the web player uses: lower case. */
    @Override
    public String toString() {
        return name().toLowerCase(Locale.US);
    }
}
