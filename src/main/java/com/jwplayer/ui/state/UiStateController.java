/*
 * Turns setup, playback, playlist and advertising events into one UiState published through
 * LiveData, plus a flag for whether an ad break is running. The constructor sets UNSET and
 * registers for eleven event types. From then on each event overwrites the state, so the latest
 * event wins. An ad break start only raises the flag, while an ad break end clears it and forces
 * PLAYING. Setup and a new playlist item also clear the flag. No listener is removed by this
 * class.
 */
package com.jwplayer.ui.state;

import androidx.lifecycle.MutableLiveData;

import com.jwplayer.core.setup.events.SetupEvent;
import com.jwplayer.core.setup.events.SetupEvents;
import com.jwplayer.pub.api.UiState;
import com.jwplayer.pub.api.events.AdBreakEndEvent;
import com.jwplayer.pub.api.events.AdBreakStartEvent;
import com.jwplayer.pub.api.events.BufferEvent;
import com.jwplayer.pub.api.events.ErrorEvent;
import com.jwplayer.pub.api.events.IdleEvent;
import com.jwplayer.pub.api.events.PauseEvent;
import com.jwplayer.pub.api.events.PlayEvent;
import com.jwplayer.pub.api.events.PlaylistCompleteEvent;
import com.jwplayer.pub.api.events.PlaylistItemEvent;
import com.jwplayer.pub.api.events.SetupErrorEvent;
import com.jwplayer.pub.api.events.listeners.AdvertisingEvents;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.core.events.types.AdEventType;
import com.longtailvideo.jwplayer.core.events.types.ErrorEventType;
import com.longtailvideo.jwplayer.core.events.types.PlayerState2;
import com.longtailvideo.jwplayer.core.events.types.PlaylistEventType;

import app.events.AdvertisingEventDispatcher;
import app.events.PlayerEventSource;
import app.events.PlaybackEventBus;
import app.events.PlaylistEventDispatcher;

public final class UiStateController implements SetupEvents.OnSetupListener, AdvertisingEvents.OnAdBreakEndListener, AdvertisingEvents.OnAdBreakStartListener, VideoPlayerEvents.OnBufferListener, VideoPlayerEvents.OnErrorListener, VideoPlayerEvents.OnIdleListener, VideoPlayerEvents.OnPauseListener, VideoPlayerEvents.OnPlayListener, VideoPlayerEvents.OnPlaylistCompleteListener, VideoPlayerEvents.OnPlaylistItemListener, VideoPlayerEvents.OnSetupErrorListener {
    /**
     * True from AD_BREAK_START until AD_BREAK_END, a new playlist item or a setup event.
     */
    public boolean adBreakActive;
    /**
     * Holds UiState values. Because it is updated with setValue, events must be delivered on the
     * main thread, as LiveData.setValue rejects other threads.
     */
    public MutableLiveData uiState = new MutableLiveData();

    public UiStateController(PlayerEventSource playerEventSource, PlaybackEventBus playbackEventBus, PlaylistEventDispatcher playlistEventDispatcher, AdvertisingEventDispatcher advertisingEventDispatcher) {
        // UNSET is stored before any listener is added, so observers start from a value rather
        // than nothing.
        this.uiState.setValue(UiState.UNSET);
        playerEventSource.addListener(ErrorEventType.SETUP_ERROR, this);
        playerEventSource.addListener(ErrorEventType.SETUP, this);
        playbackEventBus.addListener(PlayerState2.ERROR, this);
        playbackEventBus.addListener(PlayerState2.PLAY, this);
        playbackEventBus.addListener(PlayerState2.PAUSE, this);
        playbackEventBus.addListener(PlayerState2.IDLE, this);
        playbackEventBus.addListener(PlayerState2.BUFFER, this);
        playlistEventDispatcher.addListener(PlaylistEventType.PLAYLIST_ITEM, this);
        playlistEventDispatcher.addListener(PlaylistEventType.PLAYLIST_COMPLETE, this);
        advertisingEventDispatcher.addListener(AdEventType.AD_BREAK_START, this);
        advertisingEventDispatcher.addListener(AdEventType.AD_BREAK_END, this);
    }

    @Override // com.jwplayer.core.setup.events.SetupEvents.OnSetupListener
    public final void onSetup(SetupEvent event) {
        // Setup puts the UI at IDLE and clears any ad flag left from earlier.
        this.uiState.setValue(UiState.IDLE);
        this.adBreakActive = false;
    }

    @Override // com.jwplayer.pub.api.events.listeners.AdvertisingEvents.OnAdBreakEndListener
    public final void onAdBreakEnd(AdBreakEndEvent event) {
        this.adBreakActive = false;
        // Content is taken to resume after ads, so the state becomes PLAYING whatever it was
        // before.
        this.uiState.setValue(UiState.PLAYING);
    }

    @Override // com.jwplayer.pub.api.events.listeners.AdvertisingEvents.OnAdBreakStartListener
    public final void onAdBreakStart(AdBreakStartEvent event) {
        // The UI state is left unchanged, and playback events during the break keep driving it.
        this.adBreakActive = true;
    }

    @Override // com.jwplayer.pub.api.events.listeners.VideoPlayerEvents.OnBufferListener
    public final void onBuffer(BufferEvent event) {
        this.uiState.setValue(UiState.LOADING);
    }

    @Override // com.jwplayer.pub.api.events.listeners.VideoPlayerEvents.OnErrorListener
    public final void onError(ErrorEvent event) {
        // Playback errors and setup errors (see onSetupError) both map to ERROR.
        this.uiState.setValue(UiState.ERROR);
    }

    @Override // com.jwplayer.pub.api.events.listeners.VideoPlayerEvents.OnIdleListener
    public final void onIdle(IdleEvent idleEvent) {
        this.uiState.setValue(UiState.IDLE);
    }

    @Override // com.jwplayer.pub.api.events.listeners.VideoPlayerEvents.OnPauseListener
    public final void onPause(PauseEvent event) {
        this.uiState.setValue(UiState.PAUSED);
    }

    @Override // com.jwplayer.pub.api.events.listeners.VideoPlayerEvents.OnPlayListener
    public final void onPlay(PlayEvent event) {
        this.uiState.setValue(UiState.PLAYING);
    }

    @Override // com.jwplayer.pub.api.events.listeners.VideoPlayerEvents.OnPlaylistCompleteListener
    public final void onPlaylistComplete(PlaylistCompleteEvent event) {
        this.uiState.setValue(UiState.COMPLETE);
    }

    @Override // com.jwplayer.pub.api.events.listeners.VideoPlayerEvents.OnPlaylistItemListener
    public final void onPlaylistItem(PlaylistItemEvent event) {
        // Only the ad flag is reset, and the UI state keeps its last value until a playback event.
        this.adBreakActive = false;
    }

    @Override // com.jwplayer.pub.api.events.listeners.VideoPlayerEvents.OnSetupErrorListener
    public final void onSetupError(SetupErrorEvent event) {
        this.uiState.setValue(UiState.ERROR);
    }
}
