// JW Player SDK stand-in (SDK not served): the "ad play" event a player sends to its listeners.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.PlayerState;

public class AdPlayEvent extends Event {
    private final String creativeType;
    private final PlayerState newState;
    private final PlayerState oldState;
    private final String tag;
    private final AdScheduleFromEvent adSchedule;
    private final AdPlayReason adPlayReason;

    public AdPlayEvent(JWPlayer player, String creativeType, PlayerState newState, PlayerState oldState, String tag, AdScheduleFromEvent adSchedule, AdPlayReason adPlayReason) {
        super(player);
        this.creativeType = creativeType;
        this.newState = newState;
        this.oldState = oldState;
        this.tag = tag;
        this.adSchedule = adSchedule;
        this.adPlayReason = adPlayReason;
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

    public AdScheduleFromEvent getAdSchedule() {
        return adSchedule;
    }

    public AdPlayReason getAdPlayReason() {
        return adPlayReason;
    }
}
