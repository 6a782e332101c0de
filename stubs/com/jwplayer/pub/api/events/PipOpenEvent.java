// JW Player SDK stand-in (SDK not served): the "pip open" event a player sends to its listeners.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class PipOpenEvent extends Event {

    public PipOpenEvent(JWPlayer player) {
        super(player);
    }
}
