// JW Player SDK stand-in (SDK not served): the "warning" event a player sends to its listeners.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class WarningEvent extends Event {
    private final String message;

    public WarningEvent(JWPlayer player, String message) {
        super(player);
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
