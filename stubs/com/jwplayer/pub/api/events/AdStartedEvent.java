// JW Player SDK stand-in (SDK not served): the "ad started" event a player sends to its listeners.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class AdStartedEvent extends Event {
    private final String tag;
    private final String creativeType;

    public AdStartedEvent(JWPlayer player, String tag, String creativeType) {
        super(player);
        this.tag = tag;
        this.creativeType = creativeType;
    }

    public String getTag() {
        return tag;
    }

    public String getCreativeType() {
        return creativeType;
    }
}
