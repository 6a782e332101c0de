// JW Player SDK stand-in (SDK not served): a player was set up with a config.
package com.jwplayer.core.events.setup;

import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.events.Event;

public class SetupEvent extends Event {
    public final PlayerConfig config;

    public SetupEvent(JWPlayer player, PlayerConfig config) {
        super(player);
        this.config = config;
    }
}
