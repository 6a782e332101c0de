/*
 * Defines the contract for the view model behind the VAST ad controls. As a listener it takes ad
 * break, impression, meta, pause, play and time events, plus controls and fullscreen changes. It
 * takes user actions through its click methods, such as play, pause, skip, picture-in-picture and
 * taps on the ad. It exposes every value the ad views render as LiveData.
 */
package com.jwplayer.pub.ui.viewmodels;

import androidx.lifecycle.LiveData;

import com.jwplayer.pub.api.events.listeners.AdvertisingEvents;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;

public interface VastAdsViewModel extends AdvertisingEvents.OnAdBreakEndListener, AdvertisingEvents.OnAdBreakStartListener,
        AdvertisingEvents.OnAdImpressionListener, AdvertisingEvents.OnAdMetaListener, AdvertisingEvents.OnAdPauseListener,
        AdvertisingEvents.OnAdPlayListener, AdvertisingEvents.OnAdTimeListener, VideoPlayerEvents.OnControlsListener,
        VideoPlayerEvents.OnFullscreenListener {

    boolean isAdPlaying();

    void onPlayClicked();

    void onPausedClicked();

    void onSkipClicked();

    void onPipClicked();

    void onFullscreenClicked(boolean fullscreen);

    boolean isAdsControlsDisplayed();

    void onAdViewClicked();

    /**
     * The LiveData getters are raw-typed, so each observer must know the type of the value it
     * reads.
     */
    LiveData getCurrentAdPosition();

    LiveData getAdDuration();

    LiveData getSkipOffSet();

    LiveData getSeekBarPosition();

    LiveData getSeekBarDuration();

    LiveData getAdMessage();

    LiveData getClickthroughUrl();

    LiveData getSkipMessage();

    LiveData getSkipButtonLabel();

    LiveData getNoCombinedAdMessage();

    LiveData getCombinedAdMessage();

    LiveData getLoadingMessage();

    LiveData getAdPodMessage();

    LiveData getSkipButtonAdEnabled();

    LiveData isSkipButtonVisible();

    LiveData getPlayButtonStatus();

    LiveData isFullscreen();

    LiveData isVisibleUI();

    LiveData isPipIconVisible();
}
