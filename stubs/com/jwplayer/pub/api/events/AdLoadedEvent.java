// JW Player SDK stand-in (SDK not served): the "ad loaded" event a player sends to its listeners.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.media.ads.AdClient;
import com.jwplayer.pub.api.media.ads.AdPosition;

public class AdLoadedEvent extends Event {
    private final AdClient client;
    private final String tag;
    private final AdPosition adPosition;
    private final String type;

    /**
     * Keeps only client, tag, adPosition and type; the SDK event also exposes the rest, such as
     * adSystem.
     */
    public AdLoadedEvent(JWPlayer player, AdClient client, String adBreakId, String adPlayId, String offset, String id, String tag, AdPosition adPosition, int sequence, int witem, int wcount, String adSystem, AdScheduleFromEvent adSchedule, int timeLoading, String type) {
        super(player);
        this.client = client;
        this.tag = tag;
        this.adPosition = adPosition;
        this.type = type;
    }

    public AdClient getClient() {
        return client;
    }

    public String getTag() {
        return tag;
    }

    public AdPosition getAdPosition() {
        return adPosition;
    }

    public String getType() {
        return type;
    }
}
