// JW Player SDK stand-in (SDK not served): the "ad break ignored" event a player sends to its listeners.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.media.ads.AdClient;
import com.jwplayer.pub.api.media.ads.AdPosition;

public class AdBreakIgnoredEvent extends Event {
    private final AdPosition adPosition;
    private final AdClient client;

    public AdBreakIgnoredEvent(JWPlayer player, AdPosition adPosition, AdClient client) {
        super(player);
        this.adPosition = adPosition;
        this.client = client;
    }

    public AdPosition getAdPosition() {
        return adPosition;
    }

    public AdClient getClient() {
        return client;
    }
}
