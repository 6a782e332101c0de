/*
 * Keeps a cached snapshot of player and ad state by listening to the player's event dispatchers
 * and copying values from each event into plain fields. The constructor seeds state, volume, rate,
 * mute and controls visibility from the PlayerConfig, then registers this object with each
 * dispatcher. After that, each callback overwrites only the fields its event carries, and the
 * PlayerModel getters return these cached values, reflecting the latest event received rather than
 * a live query. reset clears playback and ad values, while resetPlaylist and onPlaylistItem also
 * clear per-item tracks, levels and captions.
 */
package app.bridge;

import com.jwplayer.pub.api.PlayerState;
import com.jwplayer.pub.api.UiGroup;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.configuration.UiConfig;
import com.jwplayer.pub.api.events.AdBreakEndEvent;
import com.jwplayer.pub.api.events.AdCompleteEvent;
import com.jwplayer.pub.api.events.AdImpressionEvent;
import com.jwplayer.pub.api.events.AdPauseEvent;
import com.jwplayer.pub.api.events.AdPlayEvent;
import com.jwplayer.pub.api.events.AdTimeEvent;
import com.jwplayer.pub.api.events.AudioTrackChangedEvent;
import com.jwplayer.pub.api.events.AudioTracksEvent;
import com.jwplayer.pub.api.events.BufferChangeEvent;
import com.jwplayer.pub.api.events.BufferEvent;
import com.jwplayer.pub.api.events.CaptionsChangedEvent;
import com.jwplayer.pub.api.events.CaptionsListEvent;
import com.jwplayer.pub.api.events.CastEvent;
import com.jwplayer.pub.api.events.CompleteEvent;
import com.jwplayer.pub.api.events.ControlBarVisibilityEvent;
import com.jwplayer.pub.api.events.ErrorEvent;
import com.jwplayer.pub.api.events.FullscreenEvent;
import com.jwplayer.pub.api.events.IdleEvent;
import com.jwplayer.pub.api.events.LevelsChangedEvent;
import com.jwplayer.pub.api.events.LevelsEvent;
import com.jwplayer.pub.api.events.MuteEvent;
import com.jwplayer.pub.api.events.PauseEvent;
import com.jwplayer.pub.api.events.PlayEvent;
import com.jwplayer.pub.api.events.PlaybackRateChangedEvent;
import com.jwplayer.pub.api.events.PlaylistEvent;
import com.jwplayer.pub.api.events.PlaylistItemEvent;
import com.jwplayer.pub.api.events.SeekedEvent;
import com.jwplayer.pub.api.events.SetupErrorEvent;
import com.jwplayer.pub.api.events.TimeEvent;
import com.jwplayer.pub.api.events.ViewableEvent;
import com.jwplayer.pub.api.events.VisualQualityEvent;
import com.jwplayer.pub.api.events.VolumeEvent;
import com.jwplayer.pub.api.events.listeners.AdvertisingEvents;
import com.jwplayer.pub.api.events.listeners.CastingEvents;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.media.ads.AdClient;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;
import com.longtailvideo.jwplayer.f.a.b.a_2;
import com.longtailvideo.jwplayer.f.a.b.b_2;
import com.longtailvideo.jwplayer.f.a.b.c_2;
import com.longtailvideo.jwplayer.f.a.b.d_2;
import com.longtailvideo.jwplayer.f.a.b.e_2;
import com.longtailvideo.jwplayer.f.a.b.f_2;
import com.longtailvideo.jwplayer.f.a.b.g_2;
import com.longtailvideo.jwplayer.f.a.b.k_2;
import com.longtailvideo.jwplayer.f.a.b.l_2;
import com.longtailvideo.jwplayer.f.a.b.m_2;
import com.longtailvideo.jwplayer.f.a.b.o_2;
import com.longtailvideo.jwplayer.f.a.b.p_2;
import com.longtailvideo.jwplayer.f.a.b.q_2;
import com.longtailvideo.jwplayer.f.a.b.r_2;

import java.util.List;

import app.events.AdvertisingEventDispatcher;
import app.events.AudioTrackEventDispatcher;
import app.events.BufferChangeDispatcher;
import app.events.CaptionsDispatcher;
import app.events.CastEventRegistry;
import app.events.ControlBarEventBus;
import app.events.FullscreenDispatcher;
import app.events.LevelsEventRegistry;
import app.events.PlaybackEventBus;
import app.events.PlayerEventSource;
import app.events.PlaylistController;
import app.events.PlaylistEventDispatcher;
import app.events.SeekDispatcher;
import app.events.ViewableDispatcher;

public final class PlayerStateTracker implements AdvertisingEvents.OnAdBreakEndListener, AdvertisingEvents.OnAdCompleteListener, AdvertisingEvents.OnAdImpressionListener, AdvertisingEvents.OnAdPauseListener, AdvertisingEvents.OnAdPlayListener, AdvertisingEvents.OnAdTimeListener, CastingEvents.OnCastListener, VideoPlayerEvents.OnAudioTrackChangedListener, VideoPlayerEvents.OnAudioTracksListener, VideoPlayerEvents.OnBufferChangeListener, VideoPlayerEvents.OnBufferListener, VideoPlayerEvents.OnCaptionsChangedListener, VideoPlayerEvents.OnCaptionsListListener, VideoPlayerEvents.OnCompleteListener, VideoPlayerEvents.OnControlBarVisibilityListener, VideoPlayerEvents.OnErrorListener, VideoPlayerEvents.OnFullscreenListener, VideoPlayerEvents.OnIdleListener, VideoPlayerEvents.OnLevelsChangedListener, VideoPlayerEvents.OnLevelsListener, VideoPlayerEvents.OnMuteListener, VideoPlayerEvents.OnPauseListener, VideoPlayerEvents.OnPlayListener, VideoPlayerEvents.OnPlaybackRateChangedListener, VideoPlayerEvents.OnPlaylistItemListener, VideoPlayerEvents.OnPlaylistListener, VideoPlayerEvents.OnSeekedListener, VideoPlayerEvents.OnSetupErrorListener, VideoPlayerEvents.OnTimeListener, VideoPlayerEvents.OnViewableListener, VideoPlayerEvents.OnVisualQualityListener, VideoPlayerEvents.OnVolumeListener, PlayerModel {
    /**
     * True from onAdPlay until break end, ad complete, content play, idle, complete, error, a new
     * playlist item or reset; no ad break start listener is registered, so only onAdPlay sets it.
     */
    public boolean adBreakActive;
    public boolean backgroundAudioAllowed;
    /** Keeps the UI container through a release, so a later setup can use it again. */
    public boolean retainUiOnRelease;
    /**
     * Set by onAdImpression and cleared in exactly the places where adBreakActive is cleared.
     */
    public AdClient adClient;
    /**
     * Taken from AdTimeEvent; onTime and onAdBreakEnd also overwrite adDuration with the content
     * duration.
     */
    public double adPosition;
    public double adDuration;
    public boolean controlBarVisible;
    /**
     * Mirrors whether the config's UI shows the player controls container;
     * setControlsContainerShown and resetPlaylist keep it in step.
     */
    public boolean controlsContainerShown;
    public double duration;
    public boolean fullscreen;
    public List levels;
    /**
     * When the TimeEvent comes from AdBreakTimeTicker, position and duration are in seconds,
     * because milliseconds are divided by 1000.0 there.
     */
    public double position;
    public List<PlaylistItem> playlist;
    public boolean castActive;

    @Override
    public final PlayerState getState() {
        return this.state;
    }

    @Override
    public final boolean isMuted() {
        return this.muted;
    }

    public boolean playbackStarted;
    /**
     * Index into playlist; it is Java's default 0 until a playlist item event or resetPlaylist
     * sets it.
     */
    public int playlistIndex;
    public List audioTracks;

    /**
     * Track, caption and quality indexes become -1 after resetPlaylist or a new playlist item,
     * until the tracks, captions or levels events report a current index; before either runs, they
     * hold Java's default 0.
     */
    public int audioTrackIndex;
    public List captions;

    public int captionsIndex;
    public PlaylistItem currentItem;
    public double playbackRate;
    public boolean viewable;
    /**
     * Keeps the last VisualQualityEvent object itself; null after reset, resetPlaylist or a new
     * item.
     */
    public VisualQualityEvent visualQuality;
    public int bufferPercent;

    public PlayerConfig config;
    public PlayerState state;
    public boolean muted;
    /**
     * 100 by default and 0 when the config starts muted; onMute changes only muted and onVolume
     * changes only volume, so the two can disagree.
     */
    public int volume;
    public int qualityIndex;

    @Override
    public final void setConfig(PlayerConfig playerConfig) {
        this.config = playerConfig;
    }

    /**
     * Builds a new UiConfig from the current one with the controls container shown or hidden, then
     * a new PlayerConfig carrying it, replacing config rather than editing it. The UiConfig must
     * be built before config is reassigned, because it starts from the old config's mUiConfig.
     */
    public final void setControlsContainerShown(boolean shown) {
        UiConfig uiConfig;
        if (shown) {
            uiConfig = new UiConfig.Builder(this.config.mUiConfig).show(UiGroup.PLAYER_CONTROLS_CONTAINER).build();
        } else {
            uiConfig = new UiConfig.Builder(this.config.mUiConfig).hide(UiGroup.PLAYER_CONTROLS_CONTAINER).build();
        }
        this.config = new PlayerConfig.Builder(this.config).uiConfig(uiConfig).build();
        this.controlsContainerShown = shown;
    }

    @Override
    public final void setMuted(boolean muted) {
        this.muted = muted;
    }

    /**
     * config must be non-null, since its UI and mute settings are read here; a muted config sets
     * volume to 0 so the two start out consistent.
     */
    public PlayerStateTracker(PlaybackEventBus playbackEventBus, AdvertisingEventDispatcher advertisingEventDispatcher, AudioTrackEventDispatcher audioTrackEventDispatcher, BufferChangeDispatcher bufferChangeDispatcher, CaptionsDispatcher captionsDispatcher, final PlaylistEventDispatcher playlistEventDispatcher, LevelsEventRegistry levelsEventRegistry, SeekDispatcher seekDispatcher, final PlaylistController playlistController, final ControlBarEventBus controlBarEventBus, final FullscreenDispatcher fullscreenDispatcher, final PlayerEventSource playerEventSource, final CastEventRegistry castEventRegistry, final ViewableDispatcher viewableDispatcher, PlayerConfig config) {
        this.state = PlayerState.IDLE;
        this.volume = 100;
        this.playbackRate = 1.0;
        this.config = config;
        this.controlsContainerShown = config.getUiConfig().isPlayerControlsContainerDisplayed();
        boolean mute = config.getMute();
        this.muted = mute;
        if (mute) {
            this.volume = 0;
        }
        // The same object is registered for every event kind, so all callbacks run against one
        // shared set of fields.
        playbackEventBus.addListener(k_2.BUFFER, this);
        captionsDispatcher.addListener(d_2.CAPTIONS_LIST, this);
        captionsDispatcher.addListener(d_2.CAPTIONS_CHANGED, this);
        fullscreenDispatcher.addListener(o_2.FULLSCREEN, this);
        playbackEventBus.addListener(k_2.IDLE, this);
        playbackEventBus.addListener(k_2.PAUSE, this);
        playbackEventBus.addListener(k_2.PLAY, this);
        playbackEventBus.addListener(k_2.COMPLETE, this);
        playbackEventBus.addListener(k_2.ERROR, this);
        playerEventSource.addListener(g_2.SETUP_ERROR, this);
        viewableDispatcher.addListener(q_2.VIEWABLE, this);
        playlistEventDispatcher.addListener(l_2.PLAYLIST_ITEM, this);
        playlistEventDispatcher.addListener(l_2.PLAYLIST, this);
        seekDispatcher.addListener(p_2.TIME, this);
        seekDispatcher.addListener(p_2.SEEKED, this);
        levelsEventRegistry.addListener(m_2.LEVELS, this);
        levelsEventRegistry.addListener(m_2.VISUAL_QUALITY, this);
        audioTrackEventDispatcher.addListener(b_2.AUDIO_TRACKS, this);
        audioTrackEventDispatcher.addListener(b_2.AUDIO_TRACK_CHANGED, this);
        playlistController.addListener(r_2.MUTE, this);
        playlistController.addListener(r_2.VOLUME, this);
        playbackEventBus.addListener(k_2.PLAYBACK_RATE_CHANGED, this);
        controlBarEventBus.addListener(f_2.CONTROLBAR_VISIBILITY, this);
        bufferChangeDispatcher.addListener(c_2.BUFFER_CHANGE, this);
        levelsEventRegistry.addListener(m_2.LEVELS_CHANGED, this);
        advertisingEventDispatcher.addListener(a_2.AD_PLAY, this);
        advertisingEventDispatcher.addListener(a_2.AD_PAUSE, this);
        advertisingEventDispatcher.addListener(a_2.AD_COMPLETE, this);
        advertisingEventDispatcher.addListener(a_2.AD_TIME, this);
        advertisingEventDispatcher.addListener(a_2.AD_BREAK_END, this);
        advertisingEventDispatcher.addListener(a_2.AD_IMPRESSION, this);
        castEventRegistry.addListener(e_2.CAST, this);
    }

    @Override
    public final double getPosition() {
        return this.position;
    }

    @Override
    public final void reset() {
        // Clears playback, ad, buffer and visual quality values but keeps playlist, tracks,
        // captions, levels, mute, volume and config; resetPlaylist is the fuller reset.
        this.state = PlayerState.IDLE;
        this.adBreakActive = false;
        this.adClient = null;
        this.position = 0.0;
        this.adPosition = 0.0;
        this.adDuration = 0.0;
        this.duration = 0.0;
        this.bufferPercent = 0;
        this.visualQuality = null;
        this.controlBarVisible = false;
    }

    @Override
    public final double getDuration() {
        return this.duration;
    }

    @Override
    public final boolean isViewable() {
        return this.viewable;
    }

    @Override
    public final boolean isPlaybackStarted() {
        return this.playbackStarted;
    }

    @Override
    public final PlayerConfig getConfig() {
        return this.config;
    }

    /**
     * Rebuilds playlist state from config: the playlist is read again and the current item becomes
     * entry 0 when there is one, so an empty or null playlist leaves currentItem null. Mute and
     * volume are restored from config, 0 if muted and 100 otherwise, and track, caption and
     * quality selections go back to -1.
     */
    public final void resetPlaylist() {
        this.state = PlayerState.IDLE;
        this.playlist = this.config.getPlaylist();
        List list = this.playlist;
        this.currentItem = null;
        this.playlistIndex = 0;
        if (list != null) {
            int size = list.size();
            int i = this.playlistIndex;
            if (size > i) {
                this.currentItem = (PlaylistItem) this.playlist.get(i);
            }
        }
        this.controlsContainerShown = this.config.getUiConfig().isPlayerControlsContainerDisplayed();
        boolean mute = this.config.getMute();
        this.muted = mute;
        if (mute) {
            this.volume = 0;
        } else {
            this.volume = 100;
        }
        this.controlBarVisible = false;
        this.playbackRate = 1.0;
        this.levels = null;
        this.audioTracks = null;
        this.visualQuality = null;
        this.captions = null;
        this.qualityIndex = -1;
        this.audioTrackIndex = -1;
        this.captionsIndex = -1;
        this.adPosition = 0.0;
        this.adDuration = 0.0;
        this.position = 0.0;
        this.duration = 0.0;
        this.bufferPercent = 0;
    }

    @Override
    public final void onAdBreakEnd(AdBreakEndEvent adBreakEndEvent) {
        // The content duration is copied into adDuration, so after a break adDuration matches the
        // content length, for example 120.0 instead of the last ad's 15.0.
        this.adDuration = this.duration;
        this.adBreakActive = false;
        this.adClient = null;
    }

    @Override
    public final void onAdComplete(AdCompleteEvent adCompleteEvent) {
        // IMA_DAI returns the state to PLAYING while other clients mark it COMPLETE; adDuration is
        // kept and only adPosition is zeroed.
        if (adCompleteEvent.getClient() == AdClient.IMA_DAI) {
            this.state = PlayerState.PLAYING;
        } else {
            this.state = PlayerState.COMPLETE;
        }
        this.adBreakActive = false;
        this.adClient = null;
        this.adPosition = 0.0;
    }

    @Override
    public final void onAdImpression(AdImpressionEvent adImpressionEvent) {
        this.adClient = adImpressionEvent.getClient();
    }

    @Override
    public final void onAdPause(AdPauseEvent adPauseEvent) {
        // Ad pause uses the same PAUSED state as content pause, so getState alone cannot tell them
        // apart; adBreakActive, set by the earlier onAdPlay, shows that an ad is involved.
        this.state = PlayerState.PAUSED;
    }

    @Override
    public final void onAdPlay(AdPlayEvent adPlayEvent) {
        // Ad play marks a break as active; a later content onPlay clears it again.
        this.state = PlayerState.PLAYING;
        this.adBreakActive = true;
    }

    @Override
    public final void onAdTime(AdTimeEvent adTimeEvent) {
        this.adPosition = adTimeEvent.getPosition();
        this.adDuration = adTimeEvent.getDuration();
        adTimeEvent.getDuration();
    }

    @Override
    public final void onAudioTrackChanged(AudioTrackChangedEvent audioTrackChangedEvent) {
        this.audioTrackIndex = audioTrackChangedEvent.getCurrentTrack();
    }

    @Override
    public final void onAudioTracks(AudioTracksEvent audioTracksEvent) {
        // Replaces the track list and the current index together, so they always come from the
        // same event.
        this.audioTracks = audioTracksEvent.getAudioTracks();
        this.audioTrackIndex = audioTracksEvent.getCurrentTrackIndex();
    }

    @Override
    public final void onBuffer(BufferEvent bufferEvent) {
        this.state = PlayerState.BUFFERING;
    }

    @Override
    public final void onBufferChange(BufferChangeEvent bufferChangeEvent) {
        this.bufferPercent = bufferChangeEvent.getBufferPercent();
    }

    @Override
    public final void onCaptionsChanged(CaptionsChangedEvent captionsChangedEvent) {
        this.captionsIndex = captionsChangedEvent.getCurrentTrack();
    }

    @Override
    public final void onCaptionsList(CaptionsListEvent captionsListEvent) {
        this.captions = captionsListEvent.getCaptions();
        this.captionsIndex = captionsListEvent.getCurrentCaptionIndex();
    }

    @Override
    public final void onCast(CastEvent castEvent) {
        this.castActive = castEvent.isActive();
    }

    @Override
    public final void onComplete(CompleteEvent completeEvent) {
        // Completion, error and idle each end any ad break and drop the ad client as well as
        // setting the state.
        this.state = PlayerState.COMPLETE;
        this.adBreakActive = false;
        this.adClient = null;
    }

    @Override
    public final void onControlBarVisibilityChanged(ControlBarVisibilityEvent controlBarVisibilityEvent) {
        this.controlBarVisible = controlBarVisibilityEvent.isVisible();
    }

    @Override
    public final void onError(ErrorEvent errorEvent) {
        this.state = PlayerState.ERROR;
        this.adBreakActive = false;
        this.adClient = null;
    }

    @Override
    public final void onFullscreen(FullscreenEvent fullscreenEvent) {
        this.fullscreen = fullscreenEvent.getFullscreen();
    }

    @Override
    public final void onIdle(IdleEvent idleEvent) {
        this.state = PlayerState.IDLE;
        this.adBreakActive = false;
        this.adClient = null;
    }

    @Override
    public final void onLevels(LevelsEvent levelsEvent) {
        this.levels = levelsEvent.getLevels();
        this.qualityIndex = levelsEvent.getCurrentQualityIndex();
    }

    @Override
    public final void onLevelsChanged(LevelsChangedEvent levelsChangedEvent) {
        this.qualityIndex = levelsChangedEvent.getCurrentQualityIndex();
    }

    @Override
    public final void onMute(MuteEvent muteEvent) {
        this.muted = muteEvent.getMute();
    }

    @Override
    public final void onPause(PauseEvent pauseEvent) {
        this.state = PlayerState.PAUSED;
    }

    @Override
    public final void onPlay(PlayEvent playEvent) {
        // Content play clears the ad flags even when no break end event arrived before it.
        this.state = PlayerState.PLAYING;
        this.adBreakActive = false;
        this.adClient = null;
    }

    @Override
    public final void onPlaybackRateChanged(PlaybackRateChangedEvent playbackRateChangedEvent) {
        this.playbackRate = playbackRateChangedEvent.getPlaybackRate();
    }

    @Override
    public final void onPlaylist(PlaylistEvent playlistEvent) {
        // Replaces only the list; playlistIndex and currentItem wait for the next playlist item
        // event.
        this.playlist = playlistEvent.getPlaylist();
    }

    @Override
    public final void onPlaylistItem(PlaylistItemEvent playlistItemEvent) {
        // A new item clears everything tied to the previous one: tracks, captions and levels
        // become null with indexes -1, and positions and buffer go to zero. State, playlist, mute,
        // volume and rate are left unchanged.
        this.playlistIndex = playlistItemEvent.getIndex();
        this.currentItem = playlistItemEvent.getPlaylistItem();
        this.adBreakActive = false;
        this.adClient = null;
        this.levels = null;
        this.audioTracks = null;
        this.visualQuality = null;
        this.captions = null;
        this.qualityIndex = -1;
        this.audioTrackIndex = -1;
        this.captionsIndex = -1;
        this.position = 0.0;
        this.adPosition = 0.0;
        this.adDuration = 0.0;
        this.duration = 0.0;
        this.bufferPercent = 0;
    }

    @Override
    public final void onSeeked(SeekedEvent seekedEvent) {
        // Updates position right away instead of waiting for the next time event.
        this.position = seekedEvent.getPosition();
    }

    @Override
    public final void onSetupError(SetupErrorEvent setupErrorEvent) {
        // Unlike onError, the ad flags are left as they are.
        this.state = PlayerState.ERROR;
    }

    @Override
    public final void onTime(TimeEvent timeEvent) {
        // adDuration is overwritten with the content duration on every tick, so it holds the ad's
        // own duration only between an onAdTime and the next time event.
        this.position = timeEvent.getPosition();
        this.adDuration = timeEvent.getDuration();
        this.duration = timeEvent.getDuration();
    }

    @Override
    public final void onViewable(ViewableEvent viewableEvent) {
        this.viewable = viewableEvent.getViewability();
    }

    @Override
    public final void onVisualQuality(VisualQualityEvent visualQualityEvent) {
        this.visualQuality = visualQualityEvent;
    }

    @Override
    public final void onVolume(VolumeEvent volumeEvent) {
        this.volume = volumeEvent.getVolume();
    }
}
