/*
 * Plays IMA ads for a list of ad breaks. updateAdBreaks queues the breaks and creates an
 * ImaAdSession. startNextAdBreak takes the next break and copies its tag URLs, and requestAds
 * builds one AdsRequest and a fresh AdsLoader for each tag. When the SDK returns a manager,
 * onAdsManagerLoaded attaches listeners that forward IMA events to the session's event sink, block
 * or unblock content through JavaScript run on the player, and move on to the next tag or break.
 * pendingAdBreaks and tagUrls form a two-level queue shared by these methods, and finishIfIdle
 * unblocks content once the break queue is empty. Lifecycle callbacks pause, resume and release
 * the loader, and a failed SDK load disables ad handling.
 */
package com.jwplayer.ima;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.CompanionAdSlot;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.jwplayer.ima.loader.AdConfig;
import com.jwplayer.lifecycle.LifecycleEvent;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.lifecycle.LifecycleObserver;
import com.jwplayer.lifecycle.LifecyclePauseObserver;
import com.jwplayer.lifecycle.LifecycleResumeObserver;
import com.jwplayer.pub.api.PauseReason;
import com.jwplayer.pub.api.PlayReason;
import com.jwplayer.pub.api.configuration.ads.ima.ImaCompanionSlot;
import com.jwplayer.pub.api.media.ads.AdBreak;
import com.jwplayer.pub.api.media.ads.AdPosition;
import com.jwplayer.util.CustomParamsUtil;
import com.longtailvideo.jwplayer.core.events.dispatch.EventDispatcher;
import com.longtailvideo.jwplayer.core.events.types.AdEventType;
import com.longtailvideo.jwplayer.core.events.types.ViewableType;

import ads.js.AdEventSink;
import app.bridge.PlayerControl;
import app.bridge.PlayerModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public class ImaAdController implements AdsLoader.AdsLoadedListener, AdStateListener, LifecycleObserver, LifecycleResumeObserver, LifecyclePauseObserver {
  private static final String TAG = "f";

  private final AdEventSink eventBus;
  private final ImaBridge playerBridge;
  private final ImaSdkFactory sdkFactory;
  private final ImaContentProgressProvider contentProgressProvider;
  private final PlayerControl contentController;
  private final PlayerModel volumeState;
  private final EventDispatcher<ViewableType> viewableListeners;
  private final EventDispatcher<AdEventType> adEventListeners;
  private final ImaSdkProvider sdkProvider;
  /**
   * Its webView, when set, is removed from its container before each new break starts.
   */
  final WebViewTracker adContainerHolder;
  final ImaVideoAdPlayer adController;
  private AdConfig adConfig;
  private ViewGroup adContainer;
  private Context context;
  private ImaSdkSettings sdkSettings;
  private List<ImaCompanionSlot> companionConfigs;
  private AdErrorEvent.AdErrorListener adErrorListener;

  /**
   * Replaced on every updateAdBreaks call that starts new breaks; the event listeners read this
   * field when each event arrives, not when they were attached.
   */
  ImaAdSession adSession;
  /**
   * Null when no manager is active; finishIfIdle clears it only when cue points are off.
   */
  AdsManager adsManager;

  private AdDisplayContainer adDisplayContainer;
  private AdsLoader adsLoader;
  private List<CompanionAdSlot> companionSlots;
  private AdBreak currentAdBreak;
  /**
   * Ad breaks not yet started; startNextAdBreak consumes them from index 0.
   */
  private CopyOnWriteArrayList<AdBreak> pendingAdBreaks = new CopyOnWriteArrayList<>();
  private AdPosition currentPosition = AdPosition.UNKNOWN;
  /**
   * Tags of the current break not yet requested; the manager's error listener calls requestAds,
   * which takes the next one from here.
   */
  private CopyOnWriteArrayList<String> tagUrls = new CopyOnWriteArrayList<>();
  /**
   * When true, finishIfIdle keeps the manager, and the manager's cue points are pushed to the
   * player after init.
   */
  private boolean useCuePoints = false;
  /**
   * When true, the LOADED event starts the manager at once.
   */
  private boolean playWhenReady = false;
  /**
   * Reset before each request and set on LOADED; updateAdBreaks only restarts a repeated break
   * when this is true.
   */
  private boolean adsLoaded = false;
  /**
   * Cleared by a failed SDK load, after which updateAdBreaks ignores every call.
   */
  private boolean enabled = true;
  /**
   * Gates the lifecycle pause and resume handling; set when ads start or resume, cleared when the
   * manager or loader is released.
   */
  private boolean adsPlaying = false;

  public ImaAdController(ImaBridge playerBridge, ImaSdkFactory sdkFactory, ImaContentProgressProvider contentProgressProvider, WebViewTracker adContainerHolder, ImaVideoAdPlayer adController,
                         PlayerControl contentController, PlayerModel volumeState, EventDispatcher<ViewableType> viewableListeners,
                         EventDispatcher<AdEventType> adEventListeners, ImaSdkProvider sdkProvider,
                         AdConfig adConfig, ViewGroup adContainer, Context context, ImaSdkSettings sdkSettings,
                         List<ImaCompanionSlot> companionConfigs, AdErrorEvent.AdErrorListener adErrorListener,
                         LifecycleEventDispatcher lifecycleEventDispatcher, AdEventSink eventBus) {
    this.eventBus = eventBus;
    this.playerBridge = playerBridge;
    this.sdkFactory = sdkFactory;
    this.contentProgressProvider = contentProgressProvider;
    this.adContainerHolder = adContainerHolder;
    this.adController = adController;
    this.contentController = contentController;
    this.volumeState = volumeState;
    this.viewableListeners = viewableListeners;
    this.adEventListeners = adEventListeners;
    this.sdkProvider = sdkProvider;
    this.adConfig = adConfig;
    this.adContainer = adContainer;
    this.context = context;
    this.sdkSettings = sdkSettings;
    this.companionConfigs = companionConfigs;
    this.adErrorListener = adErrorListener;

    // Routes lifecycle events to onResume, onPause and onDestroy below.
    lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_RESUME, this);
    lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_PAUSE, this);
    lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_DESTROY, this);
  }

  /**
   * Unblocks the content and destroys the {@link AdsManager} if no ad breaks remain.
   *
   * @return true if all ads have finished.
   */
  private boolean finishIfIdle() {
    if (pendingAdBreaks.size() <= 0) {
      // Tells the player's JavaScript plugin to stop blocking content, which happens whenever the
      // break queue is empty, even if no manager exists.
      playerBridge.player.evaluateJs("playerInstance.plugins.imaPluginSdk.unblockContent();", true, true);
      if (adsManager != null) {
        // With cue points on, the manager is neither destroyed nor cleared, so adsManager stays
        // non-null and adsPlaying keeps its value.
        if (!useCuePoints) {
          adsManager.destroy();
          adsManager = null;
          adsPlaying = false;
        }
      }
      return true;
    }
    return false;
  }

  /** Attempts to load and play the next ad. */
  private void startNextAdBreak() {
    // Drops the previous ad WebView from the container before anything else, even when no break
    // remains.
    if (adContainerHolder.webView != null) {
      adContainerHolder.container.removeView(adContainerHolder.webView);
    }
    if (finishIfIdle())
      return; // If we aren't waiting for anything else, finish.
    else {
      // Copies the head break's tags before removing it from the queue. Example: pending [A(t1,
      // t2), B(t3)] gives tagUrls [t1, t2] and pending [B]; if both t1 and t2 fail, requestAds
      // finds tagUrls empty and comes back here for B.
      AdBreak nextBreak = pendingAdBreaks.get(0);
      this.currentAdBreak = nextBreak;
      this.currentPosition = AdPosition.fromString(nextBreak.getOffset());

      // Load all the tags in this ad break
      tagUrls.clear();
      tagUrls.addAll(nextBreak.getTag());
      pendingAdBreaks.remove(0);
      // currentAdBreak and currentPosition must be set before this call, because requestAds reads
      // the break's custom params.
      requestAds();
    }
  }

  private void requestAds() {
    // A break with no tags is skipped through this mutual recursion with startNextAdBreak, which
    // ends once finishIfIdle sees an empty queue.
    if (tagUrls.size() <= 0) {
      // If the tags are depleted, load the next set.
      startNextAdBreak();
      return;
    }
    final String tagUrl = tagUrls.get(0);
    tagUrls.remove(0);
    // Keeps the session's tag equal to the tag actually requested, so later event data reports it.
    adSession.setAdTag(tagUrl);
    // Create the ad request
    final AdsRequest request = sdkFactory.createAdsRequest();
    request.setAdTagUrl(tagUrl);
    CustomParamsUtil.addCustomParams(request, currentAdBreak.getCustomParams()); // Attach all custom params
    request.setContentProgressProvider(contentProgressProvider);
    // Specify the mute setting to match the content
    request.setAdWillPlayMuted(volumeState.isMuted());
    adsLoaded = false;
    // A new display container is built for every tag request, together with a new set of companion
    // slots.
    adDisplayContainer = ImaSdkFactory.createAdDisplayContainer(adContainer, adController);
    // Add companions into the display container
    companionSlots = new ArrayList<>();
    // Creates one IMA companion slot for each configured slot; the list is kept for the STARTED
    // handler, which shows or hides each slot.
    for (ImaCompanionSlot companionSlot : companionConfigs) {
      CompanionAdSlot imaCompanionSlot = sdkFactory.createCompanionAdSlot();
      imaCompanionSlot.setContainer(companionSlot.getContainer());
      imaCompanionSlot.setSize(companionSlot.getWidth(), companionSlot.getHeight());
      companionSlots.add(imaCompanionSlot);
    }
    adDisplayContainer.setCompanionSlots(companionSlots);
    // Create a new loader for this ad break.
    if (adsLoader != null) {
      adsLoader.removeAdErrorListener(adErrorListener);
      adsLoader.removeAdsLoadedListener(this);
      adsLoader.release();
    }
    AdsLoader loader = sdkFactory.createAdsLoader(context, sdkSettings, adDisplayContainer);
    loader.addAdErrorListener(adErrorListener);
    loader.addAdsLoadedListener(this);
    this.adsLoader = loader;
    // The result arrives either in onAdsManagerLoaded or in adErrorListener.
    loader.requestAds(request);
  }

  /**
   * Does nothing without a manager. When the player reports the ad as not viewable, the pause goes
   * to the video ad player instead of the manager.
   */
  public final void setPaused(boolean paused) {
    if (adsManager == null)
      return;
    if (paused) {
      if (!volumeState.isViewable()) {
        adController.pauseAd(null);
      } else adsManager.pause();
    } else {
      adsManager.resume();
    }
  }

  /**
   * Calling it again is harmless because the loader reference is cleared; it also clears
   * adsPlaying.
   */
  public final void releaseLoader() {
    if (adsLoader != null) {
      adsLoader.removeAdErrorListener(adErrorListener);
      adsLoader.removeAdsLoadedListener(this);
      adsLoader.release();
      adsLoader = null;
      adsPlaying = false;
    }
  }

  /**
   * Ignores an empty list. Each accepted call asks the SDK provider for the load result, which is
   * delivered later to onLoadComplete.
   */
  public final void updateAdBreaks(List<AdBreak> adBreaks, boolean useCuePoints, boolean playImmediately) {
    if (adBreaks.isEmpty())
      return;
    adBreaks.size();
    String tag = adBreaks.get(0).getTag().get(0);
    adBreaks.get(0).getOffset();
    // Ignore ad breaks once the SDK has reported a failed load
    if (!enabled) {
      return;
    }
    sdkProvider.requestLoad(this);
    this.useCuePoints = useCuePoints;
    playWhenReady = playImmediately;
    // A list whose first break repeats the current break's tag list and non-empty offset counts as
    // an update. Example: current break tags [t1] at offset "pre" and an incoming list of 3 breaks
    // headed by [t1] at "pre" raise expectedCount from 1 to 3, and nothing new is requested.
    if (currentAdBreak != null) {
      boolean sameTag = currentAdBreak.getTag().equals(adBreaks.get(0).getTag());
      boolean noOffset = adBreaks.get(0).getOffset().equals("");
      boolean sameOffset = currentAdBreak.getOffset().equals(adBreaks.get(0).getOffset());
      if (!noOffset && sameTag && sameOffset) {
        // Raise the expected ad count if this break holds more ads than expected so far
        ImaAdSession.AdBreakCounter counter = adSession.breakCounter;
        int adCount = adBreaks.size();
        if (counter.expectedCount < adCount) {
          counter.expectedCount = adCount;
        }
        // Make sure the ads are ready to play.
        if (playWhenReady && adsLoaded) adsManager.start();
        return;
      }
    }
    // In any other case the queue is replaced by the new list.
    pendingAdBreaks.clear(); // Clear out any previous ads.
    pendingAdBreaks.addAll(adBreaks); // Add all the new ones
    // Setup the next ad break
    final AdBreak activeAdBreak = adBreaks.get(0);
    AdPosition adPosition = AdPosition.fromString(activeAdBreak.getOffset());
    // Create the new ad session
    ImaAdSession session = new ImaAdSession(activeAdBreak.getTag().get(0), eventBus, this.adEventListeners, this.viewableListeners, this.adController,
            adPosition, adBreaks.size());
    adController.adEventListener = session;
    adSession = session;
    // Either the old manager is destroyed here, or, with no manager, the first new break is
    // started; this call never does both.
    if (adsManager != null) {
      // If ads are already loaded, gracefully unload the old ads and do nothing else
      adsManager.destroy();
    } else {
      // Start the ads
      startNextAdBreak();
    }
  }

  @Override
  public void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {
    // Both listeners are attached before init so that no event from the manager is missed.
    final AdsManager loadedAdsManager = adsManagerLoadedEvent.getAdsManager();
    // Attach event and error event listeners.
    loadedAdsManager.addAdErrorListener(new AdErrorEvent.AdErrorListener() {
      @Override
      public void onAdError(AdErrorEvent adErrorEvent) {
        Log.e("IMADBG","Ad Error: " + adErrorEvent.getError().getMessage());
        // The session counts the error as one ad toward the break end, then the next tag of the
        // current break is tried.
        ImaAdController.this.adSession.onAdError(adErrorEvent);
        // Request the next ad tag if there was an error.
        requestAds();
      }
    });

    loadedAdsManager.addAdEventListener(new AdEvent.AdEventListener() {
      @Override
      public void onAdEvent(AdEvent adEvent) {
        // Progress events are not logged
        if (adEvent.getType() != AdEvent.AdEventType.AD_PROGRESS) {
          Log.e("IMADBG","Event: " + adEvent.getType());
        }

        ImaAdSession session = ImaAdController.this.adSession;

        // Session data
        AdPosition adPosition = ImaAdController.this.currentPosition;
        String adOffset = currentAdBreak.getOffset();
        boolean isCuePoint = useCuePoints;

        // Events
        AdEvent.AdEventType eventType = adEvent.getType();
        Ad ad = adEvent.getAd();
        // The first switch reports each event to the session's sink. The second switch below then
        // updates the player and this controller for the same event.
        switch (eventType) {
          case LOG:
            Objects.toString(adEvent.getAdData());
            break;
          case LOADED: {
            // With cue points, the LOADED event always reports the PRE position; the offset is
            // sent lowercased.
            AdPosition loadedPosition = isCuePoint ? AdPosition.PRE : adPosition;
            HashMap<String, String> positionData = new HashMap<>();
            positionData.put("adposition", loadedPosition.toString().toLowerCase(Locale.US));
            positionData.put("offset", adOffset.toLowerCase(Locale.US));
            session.eventSink.adLoaded(session.getAdData(null, positionData));
            break;
          }
          // Completed and skipped ads both clear currentAd and count toward the break end.
          case COMPLETED:
            session.currentAd = null;
            session.eventSink.adComplete(session.getAdData(ad, null));
            session.breakCounter.countAd(ad);
            break;
          case CLICKED:
            session.userClicked = true;
            session.eventSink.adClick(session.getAdData(ad, null));
            break;
          case SKIPPED:
            session.currentAd = null;
            session.eventSink.adSkipped(session.getAdData(ad, null));
            session.breakCounter.countAd(ad);
            break;
          // The pod's total raises the expected count. Example: a session created with 1 expected
          // ad and a pod reporting 3 ads ends its break only after the third counted ad.
          case STARTED: { // An ad started.
            AdPodInfo podInfo = ad.getAdPodInfo();
            if (podInfo != null) {
              ImaAdSession.AdBreakCounter podCounter = session.breakCounter;
              int totalAds = podInfo.getTotalAds();
              if (podCounter.expectedCount < totalAds) {
                podCounter.expectedCount = totalAds;
              }
            }
            // The first ad of the break starts the break
            ImaAdSession.AdBreakCounter counter = session.breakCounter;
            // A count of zero means this is the first ad of the break, so the break start is
            // reported once.
            if (counter.count == 0) {
              session.eventSink.adBreakStart(session.getAdData(ad, null));
            }
            session.currentAd = ad;
            session.onAdChanged(ad);
            session.notifyPlayback(ad, PlayReason.EXTERNAL);
            break;
          }
          case PAUSED: {
            // A pause after a click is reported as click-through; the next resume reports
            // click-through and clears the flag.
            PauseReason pauseReason = session.userClicked ? PauseReason.CLICK_THROUGH : PauseReason.EXTERNAL;
            session.notifyPlayback(ad, pauseReason);
            break;
          }
          case RESUMED: {
            PlayReason playReason = PlayReason.EXTERNAL;
            if (session.userClicked) {
              playReason = PlayReason.CLICK_THROUGH;
              session.userClicked = false;
            }
            session.notifyPlayback(ad, playReason);
            break;
          }
          case CONTENT_RESUME_REQUESTED: {
            Ad activeAd = session.currentAd;
            // If content resumes while an ad is still current, that ad is reported complete.
            if (activeAd != null) {
              session.eventSink.adComplete(session.getAdData(activeAd, null));
            }
            break;
          }
          default:
            break;
        }
        switch (adEvent.getType()) {
          case CONTENT_PAUSE_REQUESTED:
            playerBridge.player.evaluateJs("playerInstance.plugins.imaPluginSdk.blockContent();", true, true);
            break;
          case CONTENT_RESUME_REQUESTED:
            finishIfIdle();
            break;
          case STARTED:
            // update the companion ad view visibility
            ArrayList<CompanionAdSlot> companionAds = new ArrayList<>();
            // Each companion container is shown only if the SDK filled its slot; only filled slots
            // are passed to the session.
            for (CompanionAdSlot companionAd : companionSlots) {
              companionAd.getContainer().setVisibility(companionAd.isFilled() ? View.VISIBLE : View.GONE);
              if (companionAd.isFilled())
                companionAds.add(companionAd);
            }
            if (!companionAds.isEmpty())
              session.setCompanions(companionAds);
            break;
          case LOADED:
            adsLoaded = true;
            if (playWhenReady) {
              adsPlaying = true;
              // Returns at once, which has no further effect because nothing follows the switch.
              loadedAdsManager.start();
              return;
            }
            break;
          case ALL_ADS_COMPLETED:
            // Clears the current break, releases the loader, then starts the next break; with an
            // empty queue, this just unblocks content.
            currentAdBreak = null;
            releaseLoader();
            startNextAdBreak();
            break;
          // Deliberately falls through: after pausing content for the click-through, it runs the
          // RESUMED steps.
          case CLICKED:
            // Pause the player for clicks, then continue as for a resume
            contentController.requestPause(PauseReason.CLICK_THROUGH);
          case RESUMED:
            adsPlaying = true;
            adController.resumeIfReady();
            break;
          default:
            break;
        }
      }
    });
    // Cue points are read after init.
    loadedAdsManager.init();
    if (useCuePoints) {
      List<Float> cuePoints = loadedAdsManager.getAdCuePoints();
      float[] cuesMillis = new float[cuePoints.size()];
      // The Float cue points are copied one by one into a primitive array for setCues.
      for (int i = 0; i < cuePoints.size(); i++) cuesMillis[i] = cuePoints.get(i);
      playerBridge.setCues(cuesMillis);
    }

    // The manager is published only after init, so until then setPaused and finishIfIdle still see
    // the previous manager or null.
    adsManager = loadedAdsManager;
  }

  @Override
  public final void onPause() {
    // adsPlaying is kept here, so a following onResume resumes the ad.
    if (adsPlaying) {
      setPaused(true);
    }
  }

  /**
   * A true result only re-enables the controller. A false result drops queued breaks and
   * playWhenReady, then unblocks content.
   */
  @Override
  public final void onLoadComplete(boolean enabled) {
    this.enabled = enabled;
    if (!enabled) {
      this.playWhenReady = false;
      pendingAdBreaks.clear();
      // No ads will play, so unblock the content
      finishIfIdle();
    }
  }

  @Override
  public final void onResume() {
    if (adsPlaying) setPaused(false);
  }

  @Override
  public final void onDestroy() {
    // Releases only the loader; the manager is not destroyed here.
    releaseLoader();
  }
}
