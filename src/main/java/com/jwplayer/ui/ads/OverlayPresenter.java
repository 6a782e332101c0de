/*
 * Controls a poster-style overlay that shows the current item's title, description and image.
 * Before playback it follows the ready state. During playback it stays only for audio-only content
 * or while casting. Setup seeds the text values from empty strings and the visibility flags from
 * config. Playlist-item events refresh the text. Play, buffer, before-play, cast, ready,
 * setup-error and playlist-complete events set the layer's visibility. Fullscreen changes toggle
 * the title and description flags. Each recompute asks the PlayerCore inside the PlayerController
 * whether the content is audio-only, so that core must be available once playback events arrive.
 */
package com.jwplayer.ui.ads;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jwplayer.pub.api.PlayerState;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.events.BeforePlayEvent;
import com.jwplayer.pub.api.events.BufferEvent;
import com.jwplayer.pub.api.events.CastEvent;
import com.jwplayer.pub.api.events.FullscreenEvent;
import com.jwplayer.pub.api.events.PlayEvent;
import com.jwplayer.pub.api.events.PlaylistCompleteEvent;
import com.jwplayer.pub.api.events.PlaylistItemEvent;
import com.jwplayer.pub.api.events.ReadyEvent;
import com.jwplayer.pub.api.events.SetupErrorEvent;
import com.jwplayer.pub.api.events.listeners.AdvertisingEvents;
import com.jwplayer.pub.api.events.listeners.CastingEvents;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.ui.viewmodels.OverlayViewModel;

import androidx.annotation.NonNull;

import app.bridge.PlayerController;
import app.events.AdvertisingEventDispatcher;
import app.events.CastEventRegistry;
import app.events.ControlBarEventBus;
import app.events.FullscreenDispatcher;
import app.events.PlaybackEventBus;
import app.events.PlayerEventSource;
import app.events.PlaylistEventDispatcher;

public final class OverlayPresenter extends ComponentViewModel implements AdvertisingEvents.OnBeforePlayListener, CastingEvents.OnCastListener, VideoPlayerEvents.OnBufferListener, VideoPlayerEvents.OnFullscreenListener, VideoPlayerEvents.OnPlayListener, VideoPlayerEvents.OnPlaylistCompleteListener, VideoPlayerEvents.OnPlaylistItemListener, VideoPlayerEvents.OnReadyListener, VideoPlayerEvents.OnSetupErrorListener, OverlayViewModel {
    /**
     * Whether a cast session is active. It counts the same as audio-only content and keeps the
     * overlay shown during playback.
     */
    private boolean castActive = false;
    private PlaybackEventBus playEvents;
    private PlaylistEventDispatcher playlistEvents;
    private AdvertisingEventDispatcher adEvents;
    private PlayerEventSource setupEvents;
    private FullscreenDispatcher fullscreenEvents;
    private CastEventRegistry castEvents;
    private PlayerController player;
    /**
     * Read from config in setup; onReady uses it to decide whether the overlay starts visible.
     */
    private boolean autostart;
    private MutableLiveData title = new MutableLiveData();
    private MutableLiveData titleVisible = new MutableLiveData();
    private MutableLiveData description = new MutableLiveData();
    private MutableLiveData descriptionVisible = new MutableLiveData();
    private MutableLiveData imageUrl = new MutableLiveData();

    public OverlayPresenter(@NonNull PlayerController player, @NonNull PlaybackEventBus playEvents, @NonNull PlaylistEventDispatcher playlistEvents, @NonNull PlayerEventSource setupEvents, @NonNull ControlBarEventBus controlBarEvents, @NonNull AdvertisingEventDispatcher adEvents, @NonNull FullscreenDispatcher fullscreenEvents, @NonNull CastEventRegistry castEvents) {
        super(controlBarEvents);
        this.playEvents = playEvents;
        this.playlistEvents = playlistEvents;
        this.adEvents = adEvents;
        this.setupEvents = setupEvents;
        this.fullscreenEvents = fullscreenEvents;
        this.castEvents = castEvents;
        this.player = player;
    }

    @Override
    public void setup(PlayerConfig config) {
        super.setup(config);
        this.autostart = config.getAutostart();
        // Empty strings are set before any item arrives, so observers see empty text rather than
        // null. The visibility flags come from config until a fullscreen change overrides them.
        this.title.setValue("");
        this.description.setValue("");
        this.imageUrl.setValue("");
        this.titleVisible.setValue(config.getDisplayTitle());
        this.descriptionVisible.setValue(config.getDisplayDescription());
        this.playlistEvents.addListener(com.longtailvideo.jwplayer.core.events.types.PlaylistEventType.PLAYLIST_ITEM, this);
        this.playlistEvents.addListener(com.longtailvideo.jwplayer.core.events.types.PlaylistEventType.PLAYLIST_COMPLETE, this);
        this.playEvents.addListener(com.longtailvideo.jwplayer.core.events.types.PlayerState2.PLAY, this);
        this.playEvents.addListener(com.longtailvideo.jwplayer.core.events.types.PlayerState2.BUFFER, this);
        this.setupEvents.addListener(com.longtailvideo.jwplayer.core.events.types.ErrorEventType.READY, this);
        this.setupEvents.addListener(com.longtailvideo.jwplayer.core.events.types.ErrorEventType.SETUP_ERROR, this);
        this.adEvents.addListener(com.longtailvideo.jwplayer.core.events.types.AdEventType.BEFORE_PLAY, this);
        this.fullscreenEvents.addListener(com.longtailvideo.jwplayer.core.events.types.FullscreenType.FULLSCREEN, this);
        this.castEvents.addListener(com.longtailvideo.jwplayer.core.events.types.CastEventType.CAST, this);
    }

    @Override
    public void unsubscribe() {
        // Removes the same nine registrations that setup made, so no handler runs after release
        // clears the fields.
        super.unsubscribe();
        this.playEvents.removeListener(com.longtailvideo.jwplayer.core.events.types.PlayerState2.PLAY, this);
        this.playlistEvents.removeListener(com.longtailvideo.jwplayer.core.events.types.PlaylistEventType.PLAYLIST_ITEM, this);
        this.playlistEvents.removeListener(com.longtailvideo.jwplayer.core.events.types.PlaylistEventType.PLAYLIST_COMPLETE, this);
        this.setupEvents.removeListener(com.longtailvideo.jwplayer.core.events.types.ErrorEventType.READY, this);
        this.setupEvents.removeListener(com.longtailvideo.jwplayer.core.events.types.ErrorEventType.SETUP_ERROR, this);
        this.adEvents.removeListener(com.longtailvideo.jwplayer.core.events.types.AdEventType.BEFORE_PLAY, this);
        this.playEvents.removeListener(com.longtailvideo.jwplayer.core.events.types.PlayerState2.BUFFER, this);
        this.fullscreenEvents.removeListener(com.longtailvideo.jwplayer.core.events.types.FullscreenType.FULLSCREEN, this);
        this.castEvents.removeListener(com.longtailvideo.jwplayer.core.events.types.CastEventType.CAST, this);
    }

    @Override
    public void release() {
        // Drops the dispatchers and the player; the handlers dereference them, so unsubscribe has
        // to come first.
        super.release();
        this.playEvents = null;
        this.playlistEvents = null;
        this.adEvents = null;
        this.setupEvents = null;
        this.fullscreenEvents = null;
        this.castEvents = null;
        this.player = null;
    }

    @Override
    @NonNull
    public LiveData getDescription() {
        return this.description;
    }

    @Override
    @NonNull
    public LiveData getImageUrl() {
        return this.imageUrl;
    }

    @Override
    @NonNull
    public LiveData getTitle() {
        return this.title;
    }

    @Override
    @NonNull
    public LiveData isDescriptionVisible() {
        return this.descriptionVisible;
    }

    @Override
    @NonNull
    public LiveData isTitleVisible() {
        return this.titleVisible;
    }

    /**
     * When playback is about to start, the overlay stays only for audio-only content or while
     * casting; otherwise it gives way to the video.
     */
    @Override
    public void onBeforePlay(BeforePlayEvent event) {
        this.setUiLayerVisibility(Boolean.valueOf(((com.longtailvideo.jwplayer.core.player.PlayerCore) this.player.playerCore.get()).hasOnlyAudioTracks() || this.castActive));
    }

    /**
     * Uses the same rule as onPlay, so buffering does not bring the overlay back over video.
     */
    @Override
    public void onBuffer(BufferEvent event) {
        this.setUiLayerVisibility(Boolean.valueOf(((com.longtailvideo.jwplayer.core.player.PlayerCore) this.player.playerCore.get()).hasOnlyAudioTracks() || this.castActive));
    }

    /**
     * If casting ends while the player is paused, the overlay is forced visible. In every other
     * case castActive is updated first, so the new cast state feeds the audio-only-or-casting
     * rule.
     */
    @Override
    public void onCast(CastEvent event) {
        if(this.castActive && !event.isActive() && this.player.playerConfigStore.state == PlayerState.PAUSED) {
            this.setUiLayerVisibility(Boolean.valueOf(true));
            this.castActive = event.isActive();
        } else {
            this.castActive = event.isActive();
            this.setUiLayerVisibility(Boolean.valueOf(((com.longtailvideo.jwplayer.core.player.PlayerCore) this.player.playerCore.get()).hasOnlyAudioTracks() || this.castActive));
        }

    }

    @Override
    public void onFullscreen(FullscreenEvent event) {
        // In fullscreen both flags become false. Leaving fullscreen sets them to true, which
        // replaces the values taken from config in setup.
        this.titleVisible.setValue(Boolean.valueOf(!event.getFullscreen()));
        this.descriptionVisible.setValue(Boolean.valueOf(!event.getFullscreen()));
    }

    @Override
    public void onPlay(PlayEvent event) {
        this.setUiLayerVisibility(Boolean.valueOf(((com.longtailvideo.jwplayer.core.player.PlayerCore) this.player.playerCore.get()).hasOnlyAudioTracks() || this.castActive));
    }

    @Override
    public void onPlaylistComplete(PlaylistCompleteEvent event) {
        // The overlay is hidden once the whole playlist has finished.
        this.setUiLayerVisibility(Boolean.valueOf(false));
    }

    @Override
    public void onPlaylistItem(PlaylistItemEvent event) {
        // A missing title, description or image becomes an empty string. This keeps the LiveData
        // values non-null, and the startsWith check below never runs on null.
        String itemTitle = event.getPlaylistItem().getTitle() == null ? "" : event.getPlaylistItem().getTitle();
        String itemDescription = event.getPlaylistItem().getDescription() == null ? "" : event.getPlaylistItem().getDescription();
        String itemImage = event.getPlaylistItem().getImage() == null ? "" : event.getPlaylistItem().getImage();
        this.title.setValue(itemTitle);
        this.description.setValue(itemDescription);
        // Protocol-relative image URLs are loaded over https.
        this.imageUrl.setValue(itemImage.startsWith("//") ? "https:" + itemImage : itemImage);
    }

    @Override
    public void onReady(ReadyEvent event) {
        // With autostart off, the overlay shows on ready as a poster; with autostart on, it stays
        // hidden until a playback event decides.
        this.setUiLayerVisibility(Boolean.valueOf(!this.autostart));
    }

    @Override
    public void onSetupError(SetupErrorEvent event) {
        // A setup failure hides the overlay.
        this.setUiLayerVisibility(Boolean.valueOf(false));
    }
}
