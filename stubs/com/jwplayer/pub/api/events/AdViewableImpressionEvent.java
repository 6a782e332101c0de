// JW Player SDK stand-in (SDK not served): the "ad viewable impression" event a player sends to its listeners.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.media.ads.AdClient;
import com.jwplayer.pub.api.media.ads.AdPosition;

public class AdViewableImpressionEvent extends Event {
    private final String tag;
    private final AdClient client;
    private final AdPosition adPosition;
    private final int viewable;

    /**
     * Stores only tag, client, adPosition and viewable; the SDK event also exposes skipOffset,
     * offset, ids and creativeType.
     */
    public AdViewableImpressionEvent(JWPlayer player, int skipOffset, org.json.JSONObject adScheduleJson, String id, String tag, AdClient client, AdPosition adPosition, String offset, int witem, int wcount, String adBreakId, String adPlayId, int viewable, String creativeType, String type, com.jwplayer.api.ads.json.d_2 adScheduleParser) {
        super(player);
        this.tag = tag;
        this.client = client;
        this.adPosition = adPosition;
        this.viewable = viewable;
    }

    public String getTag() {
        return tag;
    }

    public AdClient getClient() {
        return client;
    }

    public AdPosition getAdPosition() {
        return adPosition;
    }

    public int getViewable() {
        return viewable;
    }
}
