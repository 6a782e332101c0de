// JW Player SDK stand-in (SDK not served): the "display click" event a player sends to its listeners.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class DisplayClickEvent extends Event {

    public DisplayClickEvent(JWPlayer player) {
        super(player);
    }
}
