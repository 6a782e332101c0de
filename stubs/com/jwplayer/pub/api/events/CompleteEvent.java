// JW Player SDK stand-in (SDK not served): the "complete" event a player sends to its listeners.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class CompleteEvent extends Event {

    public CompleteEvent(JWPlayer player) {
        super(player);
    }
}
