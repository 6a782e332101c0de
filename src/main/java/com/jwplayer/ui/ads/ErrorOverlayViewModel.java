/*
 * Holds the message and code of the current player error for an error overlay and shows or hides
 * the overlay's UI layer. Listeners are added in setup and removed in unsubscribe, so errors are
 * only received between those two calls. Setup errors and playback errors fill the two LiveData
 * values and show the layer. A new playlist item hides the layer and resets the pair to an empty
 * message and code -1. release drops the three dispatcher references, so unsubscribe has to run
 * before it.
 */
package com.jwplayer.ui.ads;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.events.ErrorEvent;
import com.jwplayer.pub.api.events.PlaylistItemEvent;
import com.jwplayer.pub.api.events.SetupErrorEvent;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.ui.viewmodels.ErrorViewModel;
import com.longtailvideo.jwplayer.core.events.types.ErrorEventType;
import com.longtailvideo.jwplayer.core.events.types.PlayerState2;
import com.longtailvideo.jwplayer.core.events.types.PlaylistEventType;

import androidx.annotation.NonNull;

import app.events.ControlBarEventBus;
import app.events.PlaybackEventBus;
import app.events.PlayerEventSource;
import app.events.PlaylistEventDispatcher;

public final class ErrorOverlayViewModel extends ComponentViewModel implements VideoPlayerEvents.OnErrorListener, VideoPlayerEvents.OnPlaylistItemListener, VideoPlayerEvents.OnSetupErrorListener, ErrorViewModel {
    /**
     * Neither LiveData holds a value until setup runs, so observers attached earlier receive
     * nothing.
     */
    private MutableLiveData errorCodeData;
    private MutableLiveData errorMessageData;
    private PlaybackEventBus playerEvents;
    private PlaylistEventDispatcher playlistEvents;
    /**
     * Source of setup errors, kept separate from the playback bus that reports errors during
     * playback.
     */
    private PlayerEventSource setupEvents;

    public ErrorOverlayViewModel(@NonNull PlayerEventSource setupEvents, @NonNull ControlBarEventBus event, @NonNull PlaybackEventBus playerEvents, @NonNull PlaylistEventDispatcher playlistEvents) {
        super(event);
        this.playerEvents = playerEvents;
        this.playlistEvents = playlistEvents;
        this.setupEvents = setupEvents;
        this.errorMessageData = new MutableLiveData();
        this.errorCodeData = new MutableLiveData();
    }

    @Override
    public final void setup(PlayerConfig config) {
        super.setup(config);
        this.setupEvents.addListener(ErrorEventType.SETUP_ERROR, this);
        this.playerEvents.addListener(PlayerState2.ERROR, this);
        this.playlistEvents.addListener(PlaylistEventType.PLAYLIST_ITEM, this);
        this.errorMessageData.setValue("");
        // An empty message with code -1 is the pair used for the no-error state, set both here and
        // on each new playlist item.
        this.errorCodeData.setValue(-1);
    }

    @Override
    public final void unsubscribe() {
        super.unsubscribe();
        this.setupEvents.removeListener(ErrorEventType.SETUP_ERROR, this);
        this.playerEvents.removeListener(PlayerState2.ERROR, this);
        this.playlistEvents.removeListener(PlaylistEventType.PLAYLIST_ITEM, this);
    }

    @Override
    public final void release() {
        super.release();
        // Once these are null, a later unsubscribe would throw NullPointerException, so the order
        // is unsubscribe, then release.
        this.playerEvents = null;
        this.playlistEvents = null;
        this.setupEvents = null;
    }

    @Override // com.jwplayer.pub.ui.viewmodels.ErrorViewModel
    @NonNull
    public final LiveData getErrorCode() {
        return this.errorCodeData;
    }

    @Override // com.jwplayer.pub.ui.viewmodels.ErrorViewModel
    @NonNull
    public final LiveData getErrorMessage() {
        return this.errorMessageData;
    }

    @Override // com.jwplayer.pub.api.events.listeners.VideoPlayerEvents.OnErrorListener
    public final void onError(ErrorEvent event) {
        this.errorMessageData.setValue(event.getMessage());
        // The message is set before the code, so an observer reacting to the code already sees the
        // matching message.
        this.errorCodeData.setValue(event.getErrorCode());
        setUiLayerVisibility(true);
    }

    @Override // com.jwplayer.pub.api.events.listeners.VideoPlayerEvents.OnPlaylistItemListener
    public final void onPlaylistItem(PlaylistItemEvent event) {
        setUiLayerVisibility(false);
        this.errorMessageData.setValue("");
        this.errorCodeData.setValue(-1);
    }

    @Override // com.jwplayer.pub.api.events.listeners.VideoPlayerEvents.OnSetupErrorListener
    public final void onSetupError(SetupErrorEvent event) {
        this.errorMessageData.setValue(event.getMessage());
        // SetupErrorEvent supplies its number through getCode, while ErrorEvent uses getErrorCode.
        this.errorCodeData.setValue(event.getCode());
        setUiLayerVisibility(true);
    }
}
