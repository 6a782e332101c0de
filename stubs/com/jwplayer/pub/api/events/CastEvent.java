// JW Player SDK stand-in (SDK not served): a cast session change.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class CastEvent extends Event {
    private final String deviceName;
    private final boolean available;
    private final boolean active;

    public CastEvent(JWPlayer player, String deviceName, boolean available, boolean active) {
        super(player);
        this.deviceName = deviceName;
        this.available = available;
        this.active = active;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public boolean getAvailable() {
        return available;
    }

    public boolean isActive() {
        return active;
    }
}
