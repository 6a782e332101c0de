/*
 * Exposes three LiveData flags for a controls container (whether an ad is playing, whether the
 * subtitle view should show, and whether the player is playing) and lets the UI fire a display
 * click into the web view's player. The constructor registers this object for five events on the
 * playlist, ad and playback dispatchers, and their callbacks then flip the flags. An ad break
 * start hides subtitles, and an ad break end restores the last value passed to
 * setSubtitleViewVisibility. release removes those same five registrations and leaves the ad
 * dispatcher reference null.
 */
package com.jwplayer.ui.ads;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import web.WebViewHost;

import app.events.AdvertisingEventDispatcher;
import app.events.ControlBarEventBus;
import app.events.PlaybackEventBus;
import app.events.PlaylistEventDispatcher;

import com.jwplayer.pub.api.events.AdBreakEndEvent;
import com.jwplayer.pub.api.events.AdBreakStartEvent;
import com.jwplayer.pub.api.events.BeforePlayEvent;
import com.jwplayer.pub.api.events.PlayEvent;
import com.jwplayer.pub.api.events.PlaylistItemEvent;
import com.jwplayer.pub.api.events.listeners.AdvertisingEvents;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.ui.viewmodels.ControlsContainerViewModel;
import com.longtailvideo.jwplayer.core.events.types.AdEventType;
import com.longtailvideo.jwplayer.core.events.types.PlayerState2;
import com.longtailvideo.jwplayer.core.events.types.PlaylistEventType;

public final class ControlsContainer extends ComponentViewModel implements AdvertisingEvents.OnAdBreakEndListener, AdvertisingEvents.OnAdBreakStartListener, AdvertisingEvents.OnBeforePlayListener, VideoPlayerEvents.OnPlayListener, VideoPlayerEvents.OnPlaylistItemListener, ControlsContainerViewModel {
    /**
     * Public and starts false, so outside code can both observe and set it. In this class it turns
     * true on play, a new playlist item or an ad break end, and false on before-play or an ad
     * break start.
     */
    public MutableLiveData playerPlaying;
    private AdvertisingEventDispatcher adEvents;
    private MutableLiveData adPlayingData;
    private final PlaybackEventBus playerEvents;
    private final PlaylistEventDispatcher playlistEvents;
    /**
     * Keeps the caller's subtitle choice apart from subtitleViewVisibleData, because ad breaks
     * force the LiveData to false and need this value to restore it afterwards.
     */
    private boolean subtitleVisible = true;
    private MutableLiveData subtitleViewVisibleData;
    private final WebViewHost webView;

    public ControlsContainer(ControlBarEventBus event, WebViewHost webView, PlaylistEventDispatcher playlistEvents, AdvertisingEventDispatcher adEvents, PlaybackEventBus playerEvents) {
        super(event);
        this.webView = webView;
        this.playlistEvents = playlistEvents;
        this.adEvents = adEvents;
        this.playerEvents = playerEvents;
        this.subtitleViewVisibleData = new MutableLiveData();
        this.subtitleViewVisibleData.setValue(true);
        // The container's own UI layer starts hidden, and no method in this class turns it back
        // on.
        setUiLayerVisibility(false);
        this.playerPlaying = new MutableLiveData(false);
        this.adPlayingData = new MutableLiveData();
        this.adPlayingData.setValue(false);
        playlistEvents.addListener(PlaylistEventType.PLAYLIST_ITEM, this);
        adEvents.addListener(AdEventType.AD_BREAK_START, this);
        adEvents.addListener(AdEventType.AD_BREAK_END, this);
        adEvents.addListener(AdEventType.BEFORE_PLAY, this);
        playerEvents.addListener(PlayerState2.PLAY, this);
    }

    @Override
    public final void release() {
        super.release();
        this.playlistEvents.removeListener(PlaylistEventType.PLAYLIST_ITEM, this);
        this.adEvents.removeListener(AdEventType.AD_BREAK_START, this);
        this.adEvents.removeListener(AdEventType.AD_BREAK_END, this);
        this.adEvents.removeListener(AdEventType.BEFORE_PLAY, this);
        this.playerEvents.removeListener(PlayerState2.PLAY, this);
        // Only adEvents can be cleared, because the other dispatchers are final; a second release
        // call would reach removeListener on a null adEvents.
        this.adEvents = null;
    }

    @Override // com.jwplayer.pub.ui.viewmodels.ControlsContainerViewModel
    public final void dispatchDisplayClick() {
        Object[] jsonObject = new Object[1];
        // The array is passed as the varargs of the outer format, so the full script becomes
        // playerInstance.trigger('displayClick', {}); with an empty payload object.
        jsonObject[0] = String.format("trigger('%s', %s);", "displayClick", "{}");
        this.webView.scriptRunner.a(String.format("playerInstance.%s", jsonObject), true, true);
    }

    @Override // com.jwplayer.pub.ui.viewmodels.ControlsContainerViewModel
    public final boolean getIsInitialized() {
        // Reports the inherited active flag rather than any state kept in this class.
        return this.active;
    }

    @Override // com.jwplayer.pub.ui.viewmodels.ControlsContainerViewModel
    public final LiveData isAdPlaying() {
        return this.adPlayingData;
    }

    @Override // com.jwplayer.pub.ui.viewmodels.ControlsContainerViewModel
    public final LiveData isSubtitleViewVisible() {
        return this.subtitleViewVisibleData;
    }

    @Override // com.jwplayer.pub.api.events.listeners.AdvertisingEvents.OnAdBreakEndListener
    public final void onAdBreakEnd(AdBreakEndEvent event) {
        // Example: if the user had hidden subtitles (subtitleVisible false) and the ad start
        // forced the LiveData to false, the ad end sets it back to false rather than true.
        this.subtitleViewVisibleData.setValue(this.subtitleVisible);
        this.adPlayingData.setValue(false);
        this.playerPlaying.setValue(true);
    }

    @Override // com.jwplayer.pub.api.events.listeners.AdvertisingEvents.OnAdBreakStartListener
    public final void onAdBreakStart(AdBreakStartEvent event) {
        this.subtitleViewVisibleData.setValue(false);
        this.adPlayingData.setValue(true);
        this.playerPlaying.setValue(false);
    }

    @Override // com.jwplayer.pub.api.events.listeners.AdvertisingEvents.OnBeforePlayListener
    public final void onBeforePlay(BeforePlayEvent event) {
        // Clears the flag before playback starts, so it only turns true again once onPlay or
        // another callback arrives.
        this.playerPlaying.setValue(false);
    }

    @Override // com.jwplayer.pub.api.events.listeners.VideoPlayerEvents.OnPlayListener
    public final void onPlay(PlayEvent event) {
        this.playerPlaying.setValue(true);
    }

    @Override // com.jwplayer.pub.api.events.listeners.VideoPlayerEvents.OnPlaylistItemListener
    public final void onPlaylistItem(PlaylistItemEvent event) {
        // A new playlist item ends any ad state and marks the player as playing, even before a
        // play event arrives.
        this.adPlayingData.setValue(false);
        this.playerPlaying.setValue(true);
    }

    @Override // com.jwplayer.pub.ui.viewmodels.ControlsContainerViewModel
    public final void setSubtitleViewVisibility(boolean visible) {
        // Updates both the remembered choice and the live value. During an ad break this shows
        // subtitles at once, since onAdBreakStart does not block later calls.
        this.subtitleVisible = visible;
        this.subtitleViewVisibleData.setValue(visible);
    }
}
