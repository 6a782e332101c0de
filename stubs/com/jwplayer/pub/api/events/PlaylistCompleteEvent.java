// JW Player SDK stand-in (SDK not served): the "playlist complete" event a player sends to its listeners.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class PlaylistCompleteEvent extends Event {

    public PlaylistCompleteEvent(JWPlayer player) {
        super(player);
    }
}
