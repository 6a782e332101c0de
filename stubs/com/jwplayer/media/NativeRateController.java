// JW Player SDK stand-in (SDK not served): whether the native playback-rate path is in use.
package com.jwplayer.media;

public class NativeRateController {
    private boolean active;

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
