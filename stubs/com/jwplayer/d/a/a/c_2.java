// JW Player SDK stand-in (SDK not served): the player moved to another playlist item.
package com.jwplayer.d.a.a;

import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.events.Event;

public class c_2 extends Event {
    public c_2(JWPlayer player) {
        super(player);
    }
}
