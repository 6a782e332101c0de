// JW Player SDK stand-in (SDK not served): the "ad impression" event a player sends to its listeners.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.configuration.ads.VerificationVendor;
import com.jwplayer.pub.api.media.ads.AdClient;
import com.jwplayer.pub.api.media.ads.AdPosition;
import com.jwplayer.pub.api.media.ads.VmapInfo;
import com.jwplayer.pub.api.media.playlists.MediaFile;

import java.util.List;

public class AdImpressionEvent extends Event {
    private final AdPosition adPosition;
    private final String adSystem;
    private final String adTitle;
    private final String adId;
    private final String clickThroughUrl;
    private final AdClient client;
    private final String creativeType;
    private final MediaFile mediaFile;
    private final String tag;
    private final int podcount;
    private final int sequence;
    private final List<VerificationVendor> adVerifications;
    private final Integer skipOffset;

    /**
     * The stub stores only some of these arguments and drops linear, vastVersion, wrapper,
     * vmapInfo, the universal ad ID pair, conditionalAdOptOut, categories, the compliance fields
     * and both creative IDs, so it has no getters for them, while the SDK event exposes these
     * values.
     */
    public AdImpressionEvent(JWPlayer player, AdPosition adPosition, String adSystem, String adTitle, String adId, String clickThroughUrl, AdClient client, String creativeType, String linear, MediaFile mediaFile, String tag, String vastVersion, String wrapper, VmapInfo vmapInfo, String universalAdIdRegistry, String universalAdIdValue, Boolean conditionalAdOptOut, String[] categories, Boolean mediaFileCompliance, String[] nonComplianceReasons, String creativeId, String creativeAdId, int podcount, int sequence, List<VerificationVendor> adVerifications, Integer skipOffset) {
        super(player);
        this.adPosition = adPosition;
        this.adSystem = adSystem;
        this.adTitle = adTitle;
        this.adId = adId;
        this.clickThroughUrl = clickThroughUrl;
        this.client = client;
        this.creativeType = creativeType;
        this.mediaFile = mediaFile;
        this.tag = tag;
        this.podcount = podcount;
        this.sequence = sequence;
        this.adVerifications = adVerifications;
        this.skipOffset = skipOffset;
    }

    public AdPosition getAdPosition() {
        return adPosition;
    }

    public String getAdSystem() {
        return adSystem;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public String getAdId() {
        return adId;
    }

    public String getClickThroughUrl() {
        return clickThroughUrl;
    }

    public AdClient getClient() {
        return client;
    }

    public String getCreativeType() {
        return creativeType;
    }

    public MediaFile getMediaFile() {
        return mediaFile;
    }

    public String getTag() {
        return tag;
    }

    public int getPodcount() {
        return podcount;
    }

    public int getSequence() {
        return sequence;
    }

    public List<VerificationVendor> getAdVerifications() {
        return adVerifications;
    }

    public Integer getSkipOffset() {
        return skipOffset;
    }
}
