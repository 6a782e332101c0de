// JW Player SDK stand-in (SDK not served): measures time since the player was built.
package com.longtailvideo.jwplayer.core;

import android.os.SystemClock;

public class PlayerTimer {
    private final long createdAt = SystemClock.elapsedRealtime();

    /** Milliseconds since the player was built. */
    public long elapsed() {
        return SystemClock.elapsedRealtime() - createdAt;
    }
}
