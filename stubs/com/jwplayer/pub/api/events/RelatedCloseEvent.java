// JW Player SDK stand-in (SDK not served): the "related close" event a player sends to its listeners.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class RelatedCloseEvent extends Event {
    private final String method;

    public RelatedCloseEvent(JWPlayer player, String method) {
        super(player);
        this.method = method;
    }

    public String getMethod() {
        return method;
    }
}
