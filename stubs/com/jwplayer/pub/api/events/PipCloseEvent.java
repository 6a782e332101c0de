// JW Player SDK stand-in (SDK not served): the "pip close" event a player sends to its listeners.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class PipCloseEvent extends Event {

    public PipCloseEvent(JWPlayer player) {
        super(player);
    }
}
