/*
 * Builds ad insight records from the ad and media info that an ad player adapter currently holds.
 * A volume change monitor measures how long an ad stays muted. buildAdEventInsight describes a
 * single ad. For ad_complete it also adds play, audible, skip and interaction figures, which come
 * from public fields that must be set before the call. buildAdPodInsight describes the pod around
 * the current ad. Both methods read the adapter's current ad on each call and store it in
 * currentAd. The monitor is created lazily from the container view's context and is started or
 * stopped through setVolumeMonitoringPaused.
 */
package com.brightcove.ima.analytics;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.RestrictTo;

import com.brightcove.player.ads.AdAsset;
import com.brightcove.player.analytics.insights.AdInsight;
import com.brightcove.player.analytics.insights.AdInsightsUtil;
import com.brightcove.player.broadcasts.VolumeChangeMonitor;
import com.brightcove.player.event.AbstractComponent;
import com.brightcove.player.event.Emits;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.ListensFor;
import com.brightcove.player.view.BaseVideoView;
import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import ads.ima.AdPlayerAdapter;

@Emits(
        events = {"adViewableImpression"}
)
@ListensFor(
        events = {}
)
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class IMAAnalytics extends AbstractComponent {
    public long a = 0L;
    // Copied unchanged into the pod insight's request time.
    public long podRequestMs = 0L;
    public long c = 0L;
    public final AdPlayerAdapter r;
    // Looked up by the ad's position minus one when resolving the pod host.
    public final List<AdsRequest> adRequests;
    public final BaseVideoView videoView;
    public final View containerView;
    public Ad currentAd;
    public long adStartMs = 0L;
    // Treated as seconds, since buildAdEventInsight scales it by 1000 before subtracting the
    // monitor's muted duration and divides by 1000 afterwards.
    public double adPlayDuration = 0.0D;
    public boolean adSkipped = false;
    public boolean adInteracted = false;
    public boolean h = false;
    public VolumeChangeMonitor volumeChangeMonitor;
    public boolean volumeMonitoringPaused = false;
    public int j = 0;
    // Last resolved pod host, reused when the current ad position has no matching request.
    public String adPodHost = "";
    public Timer adTimer;

    public IMAAnalytics(EventEmitter eventEmitter, AdPlayerAdapter adPlayerAdapter, ArrayList<AdsRequest> adRequests, BaseVideoView videoView, ViewGroup container) {
        super(eventEmitter, IMAAnalytics.class);
        this.r = adPlayerAdapter;
        this.adRequests = adRequests;
        this.videoView = videoView;
        this.containerView = container;
    }

    // Always returns an insight carrying the event name. Ad fields are filled only when the
    // adapter has a current ad.
    public final AdInsight buildAdEventInsight(String eventName) {
        this.currentAd = this.r.currentAd;
        AdInsight.Builder adInsightBuilder = new AdInsight.Builder().setEventName(eventName);
        if (this.currentAd != null) {
            AdPodInfo adPodInfo = this.currentAd.getAdPodInfo();
            AdAsset.AdType type = AdPlayerAdapter.resolveAdType(adPodInfo);
            // Postrolls report pod index -1. The ad index converts the 1-based pod position to
            // 0-based, so the second ad in a pod reports 1.
            adInsightBuilder.setAdsPodIndex(AdAsset.AdType.POSTROLL == type ? -1 : adPodInfo.getPodIndex()).setAdsAdIndex(this.currentAd.getAdPodInfo().getAdPosition() - 1).setAdsAdDealId(this.currentAd.getDealId()).setAdsAdWrapperSystems(this.currentAd.getAdWrapperSystems()).setAdsAdSystem(this.currentAd.getAdSystem()).setAdsAdStartMs(this.adStartMs).setAdsAdAdvertiser(this.currentAd.getAdvertiserName()).setAdsAdContentType(this.currentAd.getContentType()).setAdsAdIsci(this.currentAd.getCreativeAdId()).setAdsAdCreativeId(this.currentAd.getCreativeId()).setAdsAdDuration(this.currentAd.getDuration()).setAdsAdTitle(this.currentAd.getTitle());
            String adMediaUrlDomain = null;

            try {
                AdMediaInfo currentMediaInfo = this.r.currentMediaInfo;
                if (currentMediaInfo != null) {
                    // Only the host of the media URL is kept. A malformed URL is logged and leaves
                    // the domain null.
                    URL url = new URL(currentMediaInfo.getUrl());
                    adMediaUrlDomain = url.getHost();
                }
            } catch (MalformedURLException e) {
                Log.e("IMAAnalytics", "Error getting ad media URL", e);
            }

            adInsightBuilder.setAdsAdMediaUrlDomain(adMediaUrlDomain);
            if (eventName.equals("ad_complete")) {
                // Play time is cut to whole seconds by the cast, scaled to ms and reduced by the
                // muted time. For example, 15.7 s played with 4000 muted gives 15000 - 4000 =
                // 11000. Integer division then turns that into 11 audible seconds, and a negative
                // result is clamped to 0.
                long playhead = (long)this.adPlayDuration * 1000L - this.getVolumeChangeMonitor().getVolumeZeroDuration();
                double adAudibleDuration = (double)(playhead / 1000L >= 0L ? playhead / 1000L : 0L);
                if (adAudibleDuration >= 0.0D) {
                    adInsightBuilder.setAdsAdAudibleDuration(adAudibleDuration);
                }

                // A negative play duration is left out of the insight.
                if (this.adPlayDuration >= 0.0D) {
                    adInsightBuilder.setAdsAdPlayDuration(this.adPlayDuration);
                }

                adInsightBuilder.setAdsAdSkipped(this.adSkipped);
                adInsightBuilder.setAdsAdInteraction(this.adInteracted);
            }

            if (this.currentAd.isSkippable()) {
                // The long cast drops any fraction of the offset, so 5.5 becomes 5.
                adInsightBuilder.setAdsAdSkipTimeOffset((long)this.currentAd.getSkipTimeOffset());
            }
        }

        return adInsightBuilder.build();
    }

    // Returns null when the adapter has no current ad. buildAdEventInsight, by contrast, still
    // builds an insight with only the event name.
    public final AdInsight buildAdPodInsight(String eventName) {
        this.currentAd = this.r.currentAd;
        if (this.currentAd == null) {
            return null;
        } else {
            AdPodInfo adPodInfo = this.currentAd.getAdPodInfo();
            AdInsight.Builder adInsightBuilder = (new AdInsight.Builder()).setEventName(eventName).setAdsPodIndex(AdPlayerAdapter.resolveAdType(this.currentAd.getAdPodInfo()) == AdAsset.AdType.POSTROLL ? -1 : this.currentAd.getAdPodInfo().getPodIndex()).setAdsPodAdCount(adPodInfo.getTotalAds()).setAdsPodDuration(adPodInfo.getMaxDuration());
            String podHost = null;

            try {
                int adPosition = this.currentAd.getAdPodInfo().getAdPosition() - 1;
                // The 0-based position picks the matching ads request, so position 2 reads
                // adRequests[1]. When no request exists at that index, the host stored by an
                // earlier call is reused.
                if (adPosition < this.adRequests.size()) {
                    this.adPodHost = (new URL(((AdsRequest)this.adRequests.get(adPosition)).getAdTagUrl())).getHost();
                }
                podHost = this.adPodHost;
            } catch (MalformedURLException e) {
                // A malformed tag URL is logged and leaves podHost null, while adPodHost keeps its
                // previous value.
                Log.e("IMAAnalytics", "Error getting ad pod host URL", e);
            }

            adInsightBuilder = adInsightBuilder.setAdsPodHost(podHost);
            AdAsset.AdType adType = AdPlayerAdapter.resolveAdType(this.currentAd.getAdPodInfo());
            // Preroll maps to PRE, postroll to POST and any other type to MID. The request mode is
            // always ON_DEMAND.
            adInsightBuilder = adInsightBuilder.setAdPodType(adType == AdAsset.AdType.PREROLL ? AdInsight.AdPodType.PRE : (adType == AdAsset.AdType.POSTROLL ? AdInsight.AdPodType.POST : AdInsight.AdPodType.MID)).setAdsPodRequestMs(this.podRequestMs).setAdsPodRequestMode(AdInsight.AdsPodRequestMode.ON_DEMAND);
            double adPodTimeOffsetMs = this.currentAd.getAdPodInfo().getTimeOffset();
            // An offset of 0 stays 0, and -1 (the postroll marker) uses the video duration in
            // ms. Any other offset is in seconds and is scaled to ms, so 30.5
            // becomes 30500.
            long adPodOffset = adPodTimeOffsetMs == 0.0D ? 0L : (long)(adPodTimeOffsetMs == -1.0D ? this.videoView.getDurationLong() : adPodTimeOffsetMs * 1000.0D);
            adInsightBuilder = adInsightBuilder.setAdsPodTimeOffset(adPodOffset);
            return adInsightBuilder.build();
        }
    }

    // Created on first use from the container view's context and reused afterwards. An ad_complete
    // insight also triggers this creation.
    public final VolumeChangeMonitor getVolumeChangeMonitor() {
        if (this.volumeChangeMonitor == null) {
            this.volumeChangeMonitor = new VolumeChangeMonitor(this.containerView.getContext());
        }

        return this.volumeChangeMonitor;
    }

    // Stores the flag, then stops monitoring when pausing and starts it when resuming. Either path
    // creates the monitor if it does not exist yet.
    public final void setVolumeMonitoringPaused(boolean pause) {
        this.volumeMonitoringPaused = pause;
        VolumeChangeMonitor volumeChangeMonitor;
        if (this.volumeMonitoringPaused) {
            volumeChangeMonitor = this.getVolumeChangeMonitor();
            if (volumeChangeMonitor != null) {
                volumeChangeMonitor.stopMonitoring();
            }
        } else {
            volumeChangeMonitor = this.getVolumeChangeMonitor();
            if (volumeChangeMonitor != null) {
                volumeChangeMonitor.startMonitoring();
            }
        }

    }
}
