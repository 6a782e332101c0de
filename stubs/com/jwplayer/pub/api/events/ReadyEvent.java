// JW Player SDK stand-in (SDK not served): the "ready" event a player sends to its listeners.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class ReadyEvent extends Event {
    private final int setupTime;

    public ReadyEvent(JWPlayer player, int setupTime) {
        super(player);
        this.setupTime = setupTime;
    }

    public int getSetupTime() {
        return setupTime;
    }
}
