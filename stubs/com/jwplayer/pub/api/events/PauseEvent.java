// JW Player SDK stand-in (SDK not served): the "pause" event a player sends to its listeners.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.PlayerState;

public class PauseEvent extends Event {
    private final PlayerState oldState;
    private final com.jwplayer.pub.api.PauseReason pauseReason;

    public PauseEvent(JWPlayer player, PlayerState oldState, com.jwplayer.pub.api.PauseReason pauseReason) {
        super(player);
        this.oldState = oldState;
        this.pauseReason = pauseReason;
    }

    public PlayerState getOldState() {
        return oldState;
    }

    public com.jwplayer.pub.api.PauseReason getPauseReason() {
        return pauseReason;
    }
}
