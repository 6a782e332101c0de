// JW Player SDK stand-in (SDK not served): the "metadata cue parsed" event a player sends to its listeners.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class MetadataCueParsedEvent extends Event {

    public MetadataCueParsedEvent(JWPlayer player) {
        super(player);
    }
}
