// JW Player SDK stand-in (SDK not served): the "buffer" event a player sends to its listeners.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.PlayerState;

public class BufferEvent extends Event {
    private final PlayerState oldState;
    private final BufferReason bufferReason;

    public BufferEvent(JWPlayer player, PlayerState oldState, BufferReason bufferReason) {
        super(player);
        this.oldState = oldState;
        this.bufferReason = bufferReason;
    }

    public PlayerState getOldState() {
        return oldState;
    }

    public BufferReason getBufferReason() {
        return bufferReason;
    }
}
