// JW Player SDK stand-in (SDK not served): the "before play" event a player sends to its listeners.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class BeforePlayEvent extends Event {

    public BeforePlayEvent(JWPlayer player) {
        super(player);
    }
}
