// JW Player SDK stand-in (SDK not served): the "before complete" event a player sends to its listeners.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class BeforeCompleteEvent extends Event {

    public BeforeCompleteEvent(JWPlayer player) {
        super(player);
    }
}
