package com.jwplayer.pub.ui.viewmodels;

import androidx.lifecycle.g0_2;

import com.jwplayer.pub.api.events.listeners.AdvertisingEvents;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;

/**
 * View model for the VAST ad controls. It receives ad break, impression, meta, pause, play and
 * time events, plus controls and fullscreen changes.
 */
public interface VastAdsViewModel extends AdvertisingEvents.OnAdBreakEndListener, AdvertisingEvents.OnAdBreakStartListener,
        AdvertisingEvents.OnAdImpressionListener, AdvertisingEvents.OnAdMetaListener, AdvertisingEvents.OnAdPauseListener,
        AdvertisingEvents.OnAdPlayListener, AdvertisingEvents.OnAdTimeListener, VideoPlayerEvents.OnControlsListener,
        VideoPlayerEvents.OnFullscreenListener {

    boolean isAdPlaying();

    void onPlayClicked();

    void onPausedClicked();

    void onSkipClicked();

    void onPipClicked();

    /**
     * The flag gives the requested state, so callers do not have to flip the current one.
     */
    void onFullscreenClicked(boolean fullscreen);

    boolean isAdsControlsDisplayed();

    void onAdViewClicked();

    g0_2 getCurrentAdPosition();

    g0_2 getAdDuration();

    g0_2 getSkipOffSet();

    g0_2 getSeekBarPosition();

    g0_2 getSeekBarDuration();

    g0_2 getAdMessage();

    g0_2 getClickthroughUrl();

    g0_2 getSkipMessage();

    g0_2 getSkipButtonLabel();

    g0_2 getNoCombinedAdMessage();

    g0_2 getCombinedAdMessage();

    g0_2 getLoadingMessage();

    g0_2 getAdPodMessage();

    /**
     * Separate from isSkipButtonVisible, so the skip button can be shown but not enabled.
     */
    g0_2 getSkipButtonAdEnabled();

    g0_2 isSkipButtonVisible();

    g0_2 getPlayButtonStatus();

    g0_2 isFullscreen();

    g0_2 isVisibleUI();

    g0_2 isPipIconVisible();
}
