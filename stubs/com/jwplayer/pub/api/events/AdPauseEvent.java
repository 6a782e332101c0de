// JW Player SDK stand-in (SDK not served): the "ad pause" event a player sends to its listeners.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.PlayerState;

public class AdPauseEvent extends Event {
    private final String creativeType;
    private final PlayerState newState;
    private final PlayerState oldState;
    private final String tag;
    private final AdPauseReason adPauseReason;

    public AdPauseEvent(JWPlayer player, String creativeType, PlayerState newState, PlayerState oldState, String tag, AdPauseReason adPauseReason) {
        super(player);
        this.creativeType = creativeType;
        this.newState = newState;
        this.oldState = oldState;
        this.tag = tag;
        this.adPauseReason = adPauseReason;
    }

    public String getCreativeType() {
        return creativeType;
    }

    public PlayerState getNewState() {
        return newState;
    }

    public PlayerState getOldState() {
        return oldState;
    }

    public String getTag() {
        return tag;
    }

    public AdPauseReason getAdPauseReason() {
        return adPauseReason;
    }
}
