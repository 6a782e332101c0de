/*
 * Drives the on-screen ad controls by turning ad, fullscreen and controls events into LiveData
 * values that the views observe, such as messages, skip button state, seek bar and play state. It
 * also turns user taps into player calls, mostly JavaScript snippets run through the instream
 * controller's script runner. The constructor creates every LiveData with a starting value, and
 * setup then reads the default strings, applies any VAST customization templates and registers
 * this object with the dispatchers and the auto-hide layer. unsubscribe removes those same
 * registrations and has to run before release, which nulls the dispatchers and the layer. During a
 * break, impression, meta and time events keep the pod text, message templates, skip offset and
 * countdown in step.
 */
package com.jwplayer.ui.ads;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.bridge.PlayerController;
import app.events.AdvertisingEventDispatcher;
import app.events.ControlBarEventBus;

import com.jwplayer.playback.AdClickThroughHandler;
import com.jwplayer.playback.InstreamController;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.configuration.ads.AdvertisingWithVastCustomizations;
import com.jwplayer.pub.api.events.AdBreakEndEvent;
import com.jwplayer.pub.api.events.AdBreakStartEvent;
import com.jwplayer.pub.api.events.AdImpressionEvent;
import com.jwplayer.pub.api.events.AdMetaEvent;
import com.jwplayer.pub.api.events.AdPauseEvent;
import com.jwplayer.pub.api.events.AdPauseReason;
import com.jwplayer.pub.api.events.AdPlayEvent;
import com.jwplayer.pub.api.events.AdPlayReason;
import com.jwplayer.pub.api.events.AdTimeEvent;
import com.jwplayer.pub.api.events.FullscreenEvent;
import com.jwplayer.pub.api.events.listeners.AdvertisingEvents;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.media.ads.AdClient;
import com.jwplayer.pub.ui.viewmodels.VastAdsViewModel;
import com.jwplayer.ui.AutoHideController;

import com.longtailvideo.jwplayer.core.events.dispatch.EventDispatcher;
import com.longtailvideo.jwplayer.core.events.types.AdEventType;
import com.longtailvideo.jwplayer.core.events.types.ControlsEventType;
import com.longtailvideo.jwplayer.core.events.types.FullscreenType;

import androidx.annotation.NonNull;

import pip.PipCheck;

import tracking.AdsTracker;

import labels.CaptionLabels;

import java.util.Locale;

public final class AdsControlsViewModel extends ComponentViewModel implements AdvertisingEvents.OnAdBreakEndListener,
                                                                              AdvertisingEvents.OnAdBreakStartListener,
                                                                              AdvertisingEvents.OnAdImpressionListener,
                                                                              AdvertisingEvents.OnAdPauseListener,
                                                                              AdvertisingEvents.OnAdPlayListener,
                                                                              AdvertisingEvents.OnAdTimeListener,
                                                                              VideoPlayerEvents.OnFullscreenListener,
                                                                              VastAdsViewModel,
                                                                              AutoHideController.ControlsVisibilityListener,
                                                                              AdvertisingEvents.OnAdMetaListener {

    /**
     * Source of the default messages, loading text, skip texts and pod format string, all read
     * once in setup.
     */
    private CaptionLabels adStrings;

    private MutableLiveData<Double> adDuration;
    private MutableLiveData<String> adMessage;
    private MutableLiveData<String> adPodMessage;
    private MutableLiveData<String> clickthroughUrl;
    private MutableLiveData<String> combinedAdMessage;
    private MutableLiveData<String> loadingMessage;
    private MutableLiveData<String> noCombinedAdMessage;
    private MutableLiveData<String> skipButtonLabel;
    private MutableLiveData<String> skipMessage;
    private MutableLiveData<Boolean> fullscreenState;
    private MutableLiveData<Boolean> isPipIconVisible;
    private MutableLiveData<Boolean> playButtonStatus;
    private MutableLiveData<Boolean> skipButtonAdEnabled;
    private MutableLiveData<Boolean> skipButtonVisible;
    private MutableLiveData<Double> currentAdPosition;
    private MutableLiveData<Double> seekBarDuration;
    private MutableLiveData<Double> seekBarPosition;
    private MutableLiveData<Integer> skipOffset;

    public AutoHideController uiLayer;

    private AdvertisingEventDispatcher adEvents;
    private ControlBarEventBus controlsEvents;
    private EventDispatcher<FullscreenType> fullscreenHandler;
    public PipCheck pipController;

    private AdClickThroughHandler adClickHandler;
    private AdsTracker adsTracker;

    private InstreamController adsController;
    private PlayerController playerController;

    /**
     * Pod template whose __AD_POD_CURRENT__ and __AD_POD_LENGTH__ tokens are replaced in
     * onAdImpression; null unless setup found VAST customizations.
     */
    private String adPodMessageTemplate;
    private String adMessageTemplate;
    /**
     * Tag and creative type of the latest impression, overwritten on each AD_IMPRESSION.
     */
    private String adTag;
    private String creativeType;
    /**
     * -1 stands for no configured offset; setup copies it into skipOffset, and onAdTime hides the
     * skip button for any negative offset.
     */
    private int skipOffsetSeconds = -1;

    private String adPodFormat;
    private String defaultAdMessage;
    private String defaultLoadingMessage;
    private String defaultTimeMessage;
    private String defaultSkipMessage;
    private String defaultSkipButtonLabel;
    private String skipMessageTemplate;
    private String skipTextTemplate;

    private boolean adPlaying;
    /**
     * Decides isPipIconVisible at every break start and end; the constructor does not set it.
     */
    public boolean pipEnabled;

    /**
     * Set in setup; isAdsControlsDisplayed returns false while this is false, whatever the UI
     * config says.
     */
    private boolean hasVastCustomizations;

    /**
     * Starts true and is flipped only by hide and show.
     */
    public MutableLiveData<Boolean> uiVisible;

    @Override
    public void setup(@NonNull PlayerConfig playerConfig) {
        super.setup(playerConfig);
        // The defaults must be read before the templates below, because an empty or null template
        // falls back to them.
        adPodFormat = adStrings.getAdPodFormat();
        defaultAdMessage = adStrings.getDefaultAdMessage();
        defaultLoadingMessage = adStrings.getDefaultLoadingMessage();
        defaultTimeMessage = adStrings.getDefaultTimeMessage();
        defaultSkipMessage = adStrings.getDefaultSkipMessage();
        defaultSkipButtonLabel = adStrings.getDefaultSkipButtonLabel();

        // "xx" or "%d" placeholders become a positional integer format argument
        adMessage.setValue(TextUtils.isEmpty("") ? defaultAdMessage : "".replaceAll("((?i)\\bxx\\b)|(%d)", "%1\\$d"));

        // Without this config type the templates stay null, so messages use the defaults and
        // skipOffset keeps its initial 0 until the first AD_META.
        hasVastCustomizations = playerConfig.getAdvertisingConfig() instanceof AdvertisingWithVastCustomizations;

        if (hasVastCustomizations) {
            AdvertisingWithVastCustomizations vastConfig = (AdvertisingWithVastCustomizations) playerConfig.getAdvertisingConfig();

            adMessageTemplate = vastConfig.getAdMessage();
            adMessage.setValue(TextUtils.isEmpty(adMessageTemplate) ? defaultAdMessage : adMessageTemplate.replaceAll("((?i)\\bxx\\b)|(%d)", "%1\\$d"));

            skipMessageTemplate = vastConfig.getSkipMessage();
            skipMessage.setValue(TextUtils.isEmpty(skipMessageTemplate) ? defaultSkipMessage : skipMessageTemplate.replaceAll("((?i)\\bxx\\b)|(%d)", "%1\\$d"));

            skipTextTemplate = vastConfig.getSkipText();
            skipButtonLabel.setValue(TextUtils.isEmpty(skipTextTemplate) ? defaultSkipButtonLabel : skipTextTemplate.replaceAll("((?i)\\bxx\\b)|(%d)", "%1\\$d"));

            adPodMessageTemplate = vastConfig.getAdPodMessage();
            Integer configuredSkipOffset = vastConfig.getSkipOffset();
            // A null offset becomes -1, e.g. no value configured gives skipOffset -1 and no skip
            // button in onAdTime.
            skipOffsetSeconds = configuredSkipOffset != null ? configuredSkipOffset : -1;
            skipOffset.setValue(skipOffsetSeconds);

            currentAdPosition.setValue(0.0);
        }

        // Registration comes after all LiveData are filled in, so the first event handled already
        // sees the templates and defaults.
        adEvents.addListener(AdEventType.AD_IMPRESSION, this);
        adEvents.addListener(AdEventType.AD_BREAK_START, this);
        adEvents.addListener(AdEventType.AD_BREAK_END, this);
        adEvents.addListener(AdEventType.AD_PLAY, this);
        adEvents.addListener(AdEventType.AD_PAUSE, this);
        adEvents.addListener(AdEventType.AD_TIME, this);
        adEvents.addListener(AdEventType.AD_META, this);

        controlsEvents.addListener(ControlsEventType.CONTROLS, this);
        fullscreenHandler.addListener(FullscreenType.FULLSCREEN, this);

        // Adds this object to the auto-hide layer's listeners; unsubscribe removes the same entry.
        uiLayer.listeners.add(this);
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
        adEvents.removeListener(AdEventType.AD_IMPRESSION, this);
        adEvents.removeListener(AdEventType.AD_BREAK_START, this);
        adEvents.removeListener(AdEventType.AD_BREAK_END, this);
        adEvents.removeListener(AdEventType.AD_PLAY, this);
        adEvents.removeListener(AdEventType.AD_PAUSE, this);
        adEvents.removeListener(AdEventType.AD_TIME, this);
        adEvents.removeListener(AdEventType.AD_META, this);

        controlsEvents.removeListener(ControlsEventType.CONTROLS, this);
        fullscreenHandler.removeListener(FullscreenType.FULLSCREEN, this);

        uiLayer.listeners.remove(this);
    }

    @Override
    public void release() {
        super.release();
        // After this, setup or unsubscribe would throw NullPointerException, since both
        // dereference these fields.
        adEvents = null;
        controlsEvents = null;
        fullscreenHandler = null;
        uiLayer = null;
    }

    /**
     * Two event buses are taken: controlBarEventBus goes to the superclass, while controlsEvents
     * is the one this class registers for CONTROLS.
     */
    public AdsControlsViewModel(@NonNull CaptionLabels adStrings,
                                @NonNull ControlBarEventBus controlBarEventBus,
                                @NonNull AdvertisingEventDispatcher adsEventEmitter,
                                @NonNull EventDispatcher<FullscreenType> fullscreenHandler,
                                @NonNull ControlBarEventBus controlsEvents,
                                @NonNull InstreamController instreamController,
                                @NonNull AdClickThroughHandler adClickThroughHandler,
                                PlayerController playerController,
                                AutoHideController controlLayer,
                                AdsTracker tracker) {
        super(controlBarEventBus);
        this.playerController = playerController;
        uiLayer = controlLayer;
        fullscreenState = new MutableLiveData<>();
        clickthroughUrl = new MutableLiveData<>("");
        // The pod message starts as the default time message and is replaced at the first
        // impression.
        adPodMessage = new MutableLiveData<>(adStrings.getDefaultTimeMessage());
        adMessage = new MutableLiveData<>("");
        combinedAdMessage = new MutableLiveData<>("");
        loadingMessage = new MutableLiveData<>("");
        noCombinedAdMessage = new MutableLiveData<>("");
        playButtonStatus = new MutableLiveData<>(false);
        skipButtonVisible = new MutableLiveData<>(false);
        // The offset starts at 0, not -1, so without VAST customizations a skip button is possible
        // once AD_META or the first time event arrives.
        skipOffset = new MutableLiveData<>(0);
        adDuration = new MutableLiveData<>(0.0);
        currentAdPosition = new MutableLiveData<>(0.0);
        seekBarPosition = new MutableLiveData<>(0.0);
        seekBarDuration = new MutableLiveData<>(0.0);
        skipButtonLabel = new MutableLiveData<>("");
        skipMessage = new MutableLiveData<>("");
        skipButtonAdEnabled = new MutableLiveData<>(false);
        isPipIconVisible = new MutableLiveData<>(false);
        uiVisible = new MutableLiveData<>(true);

        this.adStrings = adStrings;
        this.adEvents = adsEventEmitter;
        this.fullscreenHandler = fullscreenHandler;
        this.controlsEvents = controlsEvents;
        this.adsController = instreamController;
        this.adClickHandler = adClickThroughHandler;

        adsTracker = tracker;
    }


    @Override
    public void setUiLayerVisibility(Boolean visible) {
        // ads UI layer is only shown when ads controls are displayed
        super.setUiLayerVisibility(visible && isAdsControlsDisplayed());
    }

    @Override
    public void hide() {
        uiVisible.setValue(false);
    }

    @Override
    public void show() {
        uiVisible.setValue(true);
    }

    public LiveData<Double> getAdDuration() {
        return adDuration;
    }

    public LiveData<String> getAdMessage() {
        return adMessage;
    }

    public LiveData<String> getAdPodMessage() {
        return adPodMessage;
    }

    public LiveData<String> getClickthroughUrl() {
        return clickthroughUrl;
    }

    public LiveData<String> getCombinedAdMessage() {
        return combinedAdMessage;
    }

    public LiveData<Double> getCurrentAdPosition() {
        return currentAdPosition;
    }

    public LiveData<String> getLoadingMessage() {
        return loadingMessage;
    }

    public LiveData<String> getNoCombinedAdMessage() {
        return noCombinedAdMessage;
    }

    public LiveData<Boolean> getPlayButtonStatus() {
        return playButtonStatus;
    }

    public LiveData<Double> getSeekBarDuration() {
        return seekBarDuration;
    }

    public LiveData<Double> getSeekBarPosition() {
        return seekBarPosition;
    }

    public LiveData<Boolean> getSkipButtonAdEnabled() {
        return skipButtonAdEnabled;
    }

    public LiveData<String> getSkipButtonLabel() {
        return skipButtonLabel;
    }

    public LiveData<String> getSkipMessage() {
        return skipMessage;
    }

    public LiveData<Integer> getSkipOffSet() {
        return skipOffset;
    }

    public boolean isAdPlaying() {
        return adPlaying;
    }

    public boolean isAdsControlsDisplayed() {
        // True only when the UI config enables ads controls and setup found an
        // AdvertisingWithVastCustomizations config.
        return playerController.playerConfigStore.config.getUiConfig().isAdsControlsDisplayed() && hasVastCustomizations;
    }

    public LiveData<Boolean> isFullscreen() {
        return fullscreenState;
    }

    public LiveData<Boolean> isPipIconVisible() {
        return isPipIconVisible;
    }

    public LiveData<Boolean> isSkipButtonVisible() {
        return skipButtonVisible;
    }

    public LiveData<Boolean> isVisibleUI() {
        return uiVisible;
    }


    @Override
    public void onAdBreakEnd(AdBreakEndEvent event) {
        // At break end the layer is hidden, the PiP icon follows pipEnabled and the seek bar goes
        // back to 0.
        setUiLayerVisibility(false);
        isPipIconVisible.setValue(pipEnabled);
        seekBarPosition.setValue(0.0);

        uiLayer.showControls();
        // For VAST breaks the pending auto-hide task is removed after the controls are shown, so
        // they stay on screen.
        if (event.getClient() == AdClient.VAST) {
            // cancel the pending auto-hide
            Runnable hideTask = uiLayer.pendingHide;
            if (hideTask != null) {
                uiLayer.handler.removeCallbacks(hideTask);
            }
        } else {
            uiLayer.showControls();
        }
    }

    @Override
    public void onAdBreakStart(AdBreakStartEvent event) {
        // The superclass receives true only when isAdsControlsDisplayed is also true.
        setUiLayerVisibility(true);
        isPipIconVisible.setValue(pipEnabled);
        // The skip button stays hidden until the first AD_TIME works out visibility from the
        // offset and duration.
        skipButtonVisible.setValue(false);
        loadingMessage.setValue(defaultLoadingMessage);
    }

    @Override
    public void onAdImpression(AdImpressionEvent event) {
        clickthroughUrl.setValue(event.getClickThroughUrl());
        adTag = event.getTag();
        creativeType = event.getCreativeType();
        // The pod text appears only for pods longer than one ad; e.g. sequence 2 of 3 turns a
        // template "Ad __AD_POD_CURRENT__ of __AD_POD_LENGTH__" into "Ad 2 of 3". Without a
        // template, adPodFormat is formatted with the same two numbers, and a single ad gives "".
        adPodMessage.setValue(event.getPodcount() > 1
                ? (adPodMessageTemplate != null && !adPodMessageTemplate.equals(""))
                ? adPodMessageTemplate.replace("__AD_POD_CURRENT__", Integer.toString(event.getSequence())).replace("__AD_POD_LENGTH__", Integer.toString(event.getPodcount()))
                : String.format(adPodFormat, event.getSequence(), event.getPodcount())
                : "");
    }

    @Override
    public void onAdMeta(AdMetaEvent event) {
        // The event's offset replaces whatever setup took from the config.
        int skipO = event.getSkipOffset();

        // The templates are applied again on every AD_META, so a null template still falls back to
        // the default strings.
        adMessage.setValue(TextUtils.isEmpty(adMessageTemplate) ? defaultAdMessage : adMessageTemplate.replaceAll("((?i)\\bxx\\b)|(%d)", "%1\\$d"));

        skipMessage.setValue(TextUtils.isEmpty(skipMessageTemplate) ? defaultSkipMessage : skipMessageTemplate.replaceAll("((?i)\\bxx\\b)|(%d)", "%1\\$d"));

        skipButtonLabel.setValue(TextUtils.isEmpty(skipTextTemplate) ? defaultSkipButtonLabel : skipTextTemplate.replaceAll("((?i)\\bxx\\b)|(%d)", "%1\\$d"));

        skipOffset.setValue(skipO);
    }

    @Override
    public void onAdPause(AdPauseEvent event) {
        adPlaying = false;
        playButtonStatus.setValue(false);
        // Removing the pending hide task keeps the controls visible while the ad is paused.
        Runnable hideTask = uiLayer.pendingHide;
        if (hideTask != null) {
            uiLayer.handler.removeCallbacks(hideTask);
        }
    }

    @Override
    public void onAdPlay(AdPlayEvent event) {
        adPlaying = true;
        playButtonStatus.setValue(true);
        uiLayer.showControls();
    }

    @Override
    public void onAdTime(AdTimeEvent event) {
        // Each formatTime call also stores the position and duration in currentAdPosition and
        // adDuration.
        combinedAdMessage.setValue(formatTime(true, event.getPosition(), event.getDuration()));
        noCombinedAdMessage.setValue(formatTime(false, event.getPosition(), event.getDuration()));
        // Seconds become whole milliseconds for the seek bar, e.g. position 12.3456 gives 12345.
        int pos = Math.abs(new Double(event.getPosition() * 1000).intValue());
        double dur = Math.abs(new Double(event.getDuration() * 1000).intValue());

        seekBarDuration.setValue(dur);
        seekBarPosition.setValue((double) pos);

        // This is the offset from AD_META or setup, or the initial 0.
        int skipOffSet = skipOffset.getValue();

        int adPosition = (int) Math.floor(event.getPosition());
        // Visible only when 0 <= offset < duration, e.g. offset 5 and duration 30 show it, while
        // -1, or 40 with duration 30, hide it.
        skipButtonVisible.setValue(skipOffSet < event.getDuration() && skipOffSet >= 0);

        // This compares against whole seconds played. For example, with offset 5 and position 3.7,
        // floor gives 3, so the button is disabled and the label shows 2. From position 5.0 the
        // button is enabled and shows the configured skip text, or the default label without one.
        boolean skipEnabled = skipOffSet - adPosition <= 0;
        skipButtonAdEnabled.setValue(skipEnabled);
        // While disabled, skipMessage carries the positional placeholder, e.g. "Skip in xx" became
        // "Skip in %1$d", which formats to "Skip in 2".
        String skipLabel = skipEnabled ? (TextUtils.isEmpty(skipTextTemplate) ? defaultSkipButtonLabel : skipTextTemplate.replaceAll("((?i)\\bxx\\b)|(%d)", "%1\\$d")) : String.format(skipMessage.getValue(),
                                                                                skipOffSet - adPosition);
        skipButtonLabel.setValue(skipLabel);
    }

    /**
     * The pending auto-hide is cancelled before the click-through opens, so the controls do not
     * hide mid-interaction.
     */
    public void onAdViewClicked() {
        Runnable hideTask = uiLayer.pendingHide;
        if (hideTask != null) {
            uiLayer.handler.removeCallbacks(hideTask);
        }
        adClickHandler.openClickThrough();
    }

    @Override
    public void onFullscreen(FullscreenEvent event) {
        fullscreenState.setValue(event.getFullscreen());
    }

    public void onFullscreenClicked(boolean isFullscreen) {
        // Requests the opposite of the state passed in, then runs pauseAd(false) so the ad resumes
        // after the switch.
        playerController.setFullscreen(!isFullscreen);
        adsController.scriptRunner.evaluate("playerInstance.pauseAd(false);",
                                              true,
                                              true);
    }

    public void onPausedClicked() {
        // Lowercasing with Locale.US keeps the reason text the same on every device locale, e.g.
        // "interaction".
        adsController.scriptRunner.evaluate("playerInstance.pauseAd(true, {'reason':'" + AdPauseReason.INTERACTION.toString().toLowerCase(Locale.US) + "'});",
                                              true,
                                              true);
    }

    public void onPipClicked() {
        // pipController is public and is not set by the constructor, so it has to be assigned
        // before this is called.
        pipController.evaluate();
    }

    public void onPlayClicked() {
        adsController.scriptRunner.evaluate("playerInstance.pauseAd(false, {'reason':'" + AdPlayReason.INTERACTION.toString().toLowerCase(Locale.US) + "'});",
                                              true,
                                              true);
    }

    public void onSkipClicked() {
        // Runs skipAd in the player script; the skip button's enabled state is not checked here.
        adsController.scriptRunner.evaluate("playerInstance.skipAd();",
                                              true,
                                              true);
    }

    /**
     * Builds the countdown text and records position and duration as a side effect; onAdTime calls
     * it twice per event.
     */
    private String formatTime(boolean addAdMessage, double position, double duration) {
        // The remaining time is rounded to whole seconds, e.g. duration 30 and position 12.4 give
        // 17.6, which rounds to 18.
        int remaining = (int) Math.round(duration - position);
        currentAdPosition.setValue(position);
        adDuration.setValue(duration);

        // The combined form puts the pod text in front of the ad message before formatting, so the
        // remaining seconds fill the ad message's %1$d placeholder, e.g. "Ad 2 of 3" followed by
        // "Ad ends in 18".
        return addAdMessage ? String.format(adPodMessage.getValue() + adMessage.getValue(), remaining)
                : String.format(adMessage.getValue(), remaining);
    }
}
