/*
 * Turns IMA DAI ad events into calls on the AdEventSink held by AdEventBase. handleAdEvent first
 * stores the progress update and then switches on the event type. Start, pause and resume go
 * through notifyPlayback with a reason. Skip, complete, click and ad-break boundaries go to the
 * sink with a resolved ad string. Two flags carry state between events: clickThrough marks the
 * pause and resume that follow a click, and playing gates progress updates. getAdPosition sorts a
 * pod by its time offset against the duration in the stored progress.
 */
package com.jwplayer.ads.ima;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.google.ads.interactivemedia.v3.api.AdProgressInfo;
import com.google.ads.interactivemedia.v3.api.StreamManager;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.jwplayer.ima.AdEventBase;
import com.jwplayer.pub.api.PauseReason;
import com.jwplayer.pub.api.PlayReason;
import com.jwplayer.pub.api.media.ads.AdPosition;

import ads.js.AdEventSink;

import androidx.annotation.Nullable;

import java.util.Locale;
import java.util.Map;

public final class ImaDaiEventHandler extends AdEventBase {

    private final String positionKey = "adposition";
    /**
     * Set by CLICKED and cleared only by RESUMED, so both the PAUSED and the RESUMED that follow a
     * click report CLICK_THROUGH.
     */
    private boolean clickThrough;
    /**
     * Starts true, so progress events are forwarded until the first PAUSED.
     */
    boolean playing = true;

    public ImaDaiEventHandler(AdEventSink adEventSink) {
        super(adEventSink);
        clickThrough = false;
        adTag = "";
    }

    public final void handleAdEvent(AdEvent adEvent, VideoProgressUpdate update, StreamManager streamManager, @Nullable Map<String, String> map) {
        AdEvent.AdEventType adEventType = adEvent.getType();
        Ad ad = adEvent.getAd();
        // Stored before the switch, so reads of progress during this event, such as the duration
        // used by getAdPosition, see this update.
        progress = update;
        switch(adEventType) {
            case AD_PROGRESS:
                // AD_PROGRESS events that arrive between PAUSED and RESUMED are dropped.
                if (playing) {
                    AdProgressInfo adProgressInfo = streamManager.getAdProgressInfo();
                    updateProgress(adProgressInfo.getCurrentTime(), adProgressInfo.getDuration());
                }
                break;
            case SKIPPED:
                sink.adSkipped(resolveAd(ad, null));
                break;
            case COMPLETED:
                sink.adComplete(resolveAd(ad, null));
                break;
            case CLICKED:
                clickThrough = true;
                sink.adClick(resolveAd(ad, null));
                break;
            case STARTED:
                notifyStarted(ad);
                notifyPlayback(ad, PlayReason.EXTERNAL);
                break;
            case PAUSED:
                PauseReason pauseReason = PauseReason.EXTERNAL;
                if (clickThrough) {
                    pauseReason = PauseReason.CLICK_THROUGH;
                }
                // clickThrough is left set here, so the matching RESUMED can report CLICK_THROUGH
                // too.
                playing = false;
                notifyPlayback(ad, pauseReason);
                break;
            case RESUMED:
                playing = true;
                PlayReason playReason = PlayReason.EXTERNAL;
                if (clickThrough) {
                    playReason = PlayReason.CLICK_THROUGH;
                    clickThrough = false;
                }
                notifyPlayback(ad, playReason);
                break;
            case AD_BREAK_STARTED:
                // Only the break start and end events pass the break map; every other resolveAd
                // call passes null.
                sink.adBreakStart(resolveAd(ad, map));
                break;
            case AD_BREAK_ENDED:
                sink.adBreakEnd(resolveAd(ad, map));
                break;
            default:
                break;
        }
    }

    @Override
    public final String resolveAd(@Nullable Ad ad, @Nullable Map<String, String> adBreak) {
        // Set on every call before delegating, so the base method always runs with the ad system
        // set to IMA_DAI.
        this.adSystem = "IMA_DAI";
        return super.resolveAd(ad, adBreak);
    }

    @Override
    public final String getAdPosition(AdPodInfo adPodInfo) {
        double timeOffset = adPodInfo.getTimeOffset();
        // An offset of exactly 0 means a pre-roll.
        if (timeOffset == 0) {
            return AdPosition.PRE.toString().toLowerCase(Locale.US);
        }
        else if (timeOffset + adPodInfo.getMaxDuration() >= progress.getDuration() || timeOffset == -1) {
            return AdPosition.POST.toString().toLowerCase(Locale.US);
        } else {
            return AdPosition.MID.toString().toLowerCase(Locale.US);
        }
    }
}
