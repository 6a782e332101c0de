// JW Player SDK stand-in (SDK not served): the "ad request" event a player sends to its listeners.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.media.ads.AdClient;
import com.jwplayer.pub.api.media.ads.AdPosition;

public class AdRequestEvent extends Event {
    private final AdPosition adPosition;
    private final AdClient client;
    private final String offset;
    private final String tag;

    public AdRequestEvent(JWPlayer player, AdPosition adPosition, AdClient client, String offset, String tag) {
        super(player);
        this.adPosition = adPosition;
        this.client = client;
        this.offset = offset;
        this.tag = tag;
    }

    public AdPosition getAdPosition() {
        return adPosition;
    }

    public AdClient getClient() {
        return client;
    }

    public String getOffset() {
        return offset;
    }

    public String getTag() {
        return tag;
    }
}
