// JW Player SDK stand-in (SDK not served): the "ad meta" event a player sends to its listeners.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.media.ads.AdClient;
import com.jwplayer.pub.api.media.ads.AdCompanion;
import com.jwplayer.pub.api.media.ads.AdPosition;
import com.jwplayer.pub.api.media.playlists.MediaFile;

import java.util.List;

public class AdMetaEvent extends Event {
    private final AdClient client;
    private final String tag;
    private final AdPosition adPosition;
    private final int sequence;
    private final int wcount;
    private final int skipOffset;
    private final String adTitle;
    private final String clickThroughUrl;
    private final String creativeType;
    private final String adMessage;
    private final List<AdCompanion> companions;
    private final String skipMessage;
    private final String skipText;

    /**
     * Only some arguments are stored; adBreakId, adPlayId, offset, id, witem, adSystem,
     * adSchedule, description, adId, the creative IDs, vastVersion, linear, mediaFile, viewable,
     * categories, type and the compliance and universal ad ID fields are dropped, so this stub has
     * no getters for them, unlike the SDK event.
     */
    public AdMetaEvent(JWPlayer player, AdClient client, String adBreakId, String adPlayId, String offset, String id, String tag, AdPosition adPosition, int sequence, int witem, int wcount, String adSystem, int skipOffset, AdScheduleFromEvent adSchedule, String adTitle, String description, String adId, String creativeId, String creativeAdId, Boolean conditionalAdOptOut, int vastVersion, String clickThroughUrl, String linear, Boolean mediaFileCompliance, String[] nonComplianceReasons, MediaFile mediaFile, boolean viewable, String creativeType, String[] categories, String adMessage, List<AdCompanion> companions, String skipMessage, String skipText, String type, String universalAdIdRegistry, String universalAdIdValue) {
        super(player);
        this.client = client;
        this.tag = tag;
        this.adPosition = adPosition;
        this.sequence = sequence;
        this.wcount = wcount;
        this.skipOffset = skipOffset;
        this.adTitle = adTitle;
        this.clickThroughUrl = clickThroughUrl;
        this.creativeType = creativeType;
        this.adMessage = adMessage;
        this.companions = companions;
        this.skipMessage = skipMessage;
        this.skipText = skipText;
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

    public int getSequence() {
        return sequence;
    }

    public int getWcount() {
        return wcount;
    }

    public int getSkipOffset() {
        return skipOffset;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public String getClickThroughUrl() {
        return clickThroughUrl;
    }

    public String getCreativeType() {
        return creativeType;
    }

    public String getAdMessage() {
        return adMessage;
    }

    public List<AdCompanion> getCompanions() {
        return companions;
    }

    public String getSkipMessage() {
        return skipMessage;
    }

    public String getSkipText() {
        return skipText;
    }

    public int getPodcount() {
        return wcount;
    }
}
