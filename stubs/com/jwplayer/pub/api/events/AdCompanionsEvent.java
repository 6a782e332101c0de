// JW Player SDK stand-in (SDK not served): the "ad companions" event a player sends to its listeners.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.media.ads.AdCompanion;

import java.util.List;

public class AdCompanionsEvent extends Event {
    private final String tag;
    private final List<AdCompanion> companions;

    public AdCompanionsEvent(JWPlayer player, String tag, List<AdCompanion> companions) {
        super(player);
        this.tag = tag;
        this.companions = companions;
    }

    public String getTag() {
        return tag;
    }

    public List<AdCompanion> getCompanions() {
        return companions;
    }
}
