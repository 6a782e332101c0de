// JW Player SDK stand-in (SDK not served): the "ad schedule" event a player sends to its listeners.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.media.ads.AdClient;
import com.jwplayer.pub.api.media.ads.VmapAdBreak;

import java.util.List;

public class AdScheduleEvent extends Event {
    private final AdClient client;
    private final List<VmapAdBreak> adBreaks;
    private final String tag;

    public AdScheduleEvent(JWPlayer player, AdClient client, List<VmapAdBreak> adBreaks, String tag) {
        super(player);
        this.client = client;
        this.adBreaks = adBreaks;
        this.tag = tag;
    }

    public AdClient getClient() {
        return client;
    }

    public List<VmapAdBreak> getAdBreaks() {
        return adBreaks;
    }

    public String getTag() {
        return tag;
    }
}
