/*
 * Tracks one ad session. It fills ad data with the current ad progress and client name before
 * handing it to the inherited event sink, counts the ads finished in a break, and reports a
 * viewable impression. The constructor registers a ViewabilityTracker on the viewable and ad event
 * dispatchers and points the video ad player's listener at this session. When the tracker runs its
 * onViewable callback, the last ad passed to onAdChanged is reported. AdBreakCounter emits
 * adBreakEnd once the counted ads reach the expected count, then resets itself and unregisters the
 * tracker.
 */
package com.jwplayer.ima;

import android.os.Handler;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.jwplayer.pub.api.media.ads.AdPosition;
import com.longtailvideo.jwplayer.core.events.dispatch.EventDispatcher;
import com.longtailvideo.jwplayer.core.events.types.AdEventType;
import com.longtailvideo.jwplayer.core.events.types.ViewableType;

import androidx.annotation.Nullable;
import ads.js.AdEventSink;
import viewability.ViewabilityTracker;

import java.util.Map;

/**
 * Implements the Ad tracking and usage functionality.
 */
public class ImaAdSession extends AdEventBase {
  private static final String TAG = "i";
  private final ImaVideoAdPlayer adController;
  /**
   * Set by the controller on STARTED and cleared on completion or skip.
   */
  Ad currentAd;
  /**
   * Set on a click and cleared on the next resume.
   */
  boolean userClicked = false;
  /**
   * Unlike currentAd, this is never cleared, so the viewable callback still has an ad after it
   * completes.
   */
  private Ad lastAd = null;
  private ViewabilityTracker viewabilityTracker;
  AdBreakCounter breakCounter;
  private AdPosition position;

  public ImaAdSession(String currentAdTag, AdEventSink adEventSink, EventDispatcher<AdEventType> adEventListeners,
                      EventDispatcher<ViewableType> viewableListeners, ImaVideoAdPlayer adController, AdPosition position, int adCount) {
    super(adEventSink);
    this.adTag = currentAdTag;
    this.adController = adController;
    this.position = position;

    breakCounter = new AdBreakCounter(adCount);
    adController.adEventListener = this;

    // Reads lastAd when it runs, not when it is created.
    Runnable adComplete = new Runnable() {
      @Override
      public void run() {
        notifyAdCompleted(ImaAdSession.this, lastAd);
      }
    };

    ViewabilityTracker tracker = new ViewabilityTracker();
    tracker.handler = new Handler();
    tracker.active = true;
    tracker.viewable = false;
    tracker.onViewable = null;
    tracker.impressionSent = false;
    tracker.adEventDispatcher = adEventListeners;
    tracker.viewableDispatcher = viewableListeners;
    viewableListeners.addListener(ViewableType.VIEWABLE, tracker);
    adEventListeners.addListener(AdEventType.AD_COMPLETE, tracker);
    adEventListeners.addListener(AdEventType.AD_PAUSE, tracker);
    adEventListeners.addListener(AdEventType.AD_PLAY, tracker);
    tracker.onViewable = adComplete;
    this.viewabilityTracker = tracker;
  }

  public static void notifyAdCompleted(ImaAdSession session, Ad ad) {
    session.eventSink.adViewableImpression(session.getAdData(ad, null));
  }

  @Override
  public final String formatPosition(AdPodInfo adPodInfo) {
    // A known position wins. Otherwise the pod's time offset is turned into a string and mapped
    // through AdPosition.fromString.
    String pos = this.position == AdPosition.UNKNOWN ? AdPosition.fromString("" + adPodInfo.getTimeOffset()).toString() : this.position.toString();
    return pos;
  }

  @Override
  public final void onAdError(AdErrorEvent adErrorEvent) {
    super.onAdError(adErrorEvent);
    // A failed ad counts as one, so a break with errors can still reach its expected count.
    breakCounter.countAd(null);
  }

  @Override
  public final void onAdChanged(Ad ad) {
    lastAd = ad;
    super.onAdChanged(ad);
  }

  @Override
  public final String getAdData(@Nullable Ad ad, @Nullable Map<String, String> customValues) {
    // Progress and client name are refreshed before the base class builds the data.
    this.adProgress = adController.getAdProgress();
    this.client = "GOOGIMA_SDKS";
    return super.getAdData(ad, customValues);
  }

  public final void setAdTag(String adTag) {
    this.adTag = adTag;
  }

  public final class AdBreakCounter {
    int count = 0;
    int expectedCount;

    public AdBreakCounter(int expectedCount) {
      this.expectedCount = expectedCount;
    }

    public final void countAd(Ad ad) {
      count++;
      // Example: with expectedCount 2, the first call sets count to 1 and the second to 2, which
      // ends the break and resets both fields to 0. From then on, while expectedCount stays 0, no
      // call ends a break.
      if (expectedCount > 0 && count >= expectedCount) {
        eventSink.adBreakEnd(getAdData(ad, null));
        // After the expected count has been reached, reset the counters so they can be used for another set of ads.
        expectedCount = 0;
        count = 0;
        // The tracker is removed from all four subscriptions once the break ends; this class never
        // registers it again.
        ViewabilityTracker tracker = viewabilityTracker;
        EventDispatcher<AdEventType> adEventDispatcher = tracker.adEventDispatcher;
        adEventDispatcher.removeListener(AdEventType.AD_COMPLETE, tracker);
        adEventDispatcher.removeListener(AdEventType.AD_PAUSE, tracker);
        adEventDispatcher.removeListener(AdEventType.AD_PLAY, tracker);
        tracker.viewableDispatcher.removeListener(ViewableType.VIEWABLE, tracker);
      }
    }
  }
}
