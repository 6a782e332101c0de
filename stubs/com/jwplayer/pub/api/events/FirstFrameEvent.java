// JW Player SDK stand-in (SDK not served): the "first frame" event a player sends to its listeners.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class FirstFrameEvent extends Event {
    private final int loadTime;

    public FirstFrameEvent(JWPlayer player, int loadTime) {
        super(player);
        this.loadTime = loadTime;
    }

    public int getLoadTime() {
        return loadTime;
    }
}
