// JW Player SDK stand-in (SDK not served): the "play" event a player sends to its listeners.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.PlayerState;

public class PlayEvent extends Event {
    private final PlayerState oldState;
    private final com.jwplayer.pub.api.PlayReason playReason;

    public PlayEvent(JWPlayer player, PlayerState oldState, com.jwplayer.pub.api.PlayReason playReason) {
        super(player);
        this.oldState = oldState;
        this.playReason = playReason;
    }

    public PlayerState getOldState() {
        return oldState;
    }

    public com.jwplayer.pub.api.PlayReason getPlayReason() {
        return playReason;
    }
}
