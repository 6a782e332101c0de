// JW Player SDK stand-in (SDK not served): a player was set up (web bridge).
package com.jwplayer.d.a.a;

import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.events.Event;

public class e_2 extends Event {
    /** The config the player was set up with. */
    public final PlayerConfig a;

    public e_2(JWPlayer player, PlayerConfig config) {
        super(player);
        this.a = config;
    }
}
