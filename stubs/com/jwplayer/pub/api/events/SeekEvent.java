// JW Player SDK stand-in (SDK not served): the "seek" event a player sends to its listeners.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class SeekEvent extends Event {
    private final double position;
    private final double offset;
    private final double duration;

    public SeekEvent(JWPlayer player, double position, double offset, double duration) {
        super(player);
        this.position = position;
        this.offset = offset;
        this.duration = duration;
    }

    public double getPosition() {
        return position;
    }

    public double getOffset() {
        return offset;
    }

    public double getDuration() {
        return duration;
    }
}
