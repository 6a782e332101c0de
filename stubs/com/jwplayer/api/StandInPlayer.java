// JW Player SDK stand-in (SDK not served): the player behind JWPlayerView; keeps its own state and hands decoding and rendering to media3 ExoPlayer.
package com.jwplayer.api;

import android.app.Activity;
import android.app.PictureInPictureParams;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Rational;
import android.view.SurfaceView;

import androidx.appcompat.app.ActionBar;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.Tracks;
import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.ui.SubtitleView;

import com.jwplayer.pub.api.ExoPlayerSettings;
import com.jwplayer.pub.api.FriendlyAdObstructions;
import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.PauseReason;
import com.jwplayer.pub.api.PlayReason;
import com.jwplayer.pub.api.PlayerState;
import com.jwplayer.pub.api.UiGroup;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.events.*;
import com.jwplayer.pub.api.events.listeners.AdvertisingEvents;
import com.jwplayer.pub.api.events.listeners.ExternalLinkHandler;
import com.jwplayer.pub.api.events.listeners.RelatedPluginEvents;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.fullscreen.FullscreenHandler;
import com.jwplayer.pub.api.media.adaptive.QualityLevel;
import com.jwplayer.pub.api.media.audio.AudioTrack;
import com.jwplayer.pub.api.media.captions.Caption;
import com.jwplayer.pub.api.media.captions.CaptionType;
import com.jwplayer.pub.api.media.playlists.ExternalMetadata;
import com.jwplayer.pub.api.media.playlists.MediaSource;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;
import com.jwplayer.pub.api.ui.viewmodels.IBaseViewModel;
import com.longtailvideo.jwplayer.BuildInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class StandInPlayer implements JWPlayer {
    private static final long TIME_EVENT_INTERVAL_MS = 100;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<EventType, Set<EventListener>> listeners = new EnumMap<>(EventType.class);
    private final FriendlyAdObstructions friendlyAdObstructions = new FriendlyAdObstructionList();
    private final ExoPlayerSettings exoPlayerSettings = new com.longtailvideo.jwplayer.player.ExoPlayerSettingImpl();
    private final SurfaceView surfaceView;
    private final SubtitleView subtitleView;
    private ExoPlayer exoPlayer;
    private PlayerConfig config;
    private List<PlaylistItem> playlist = new ArrayList<>();
    private int playlistIndex;
    private PlayerState state = PlayerState.IDLE;
    private boolean firstFrameSent;
    private int volume = 100;
    private boolean mute;
    private boolean controls = true;
    private boolean forceControlsVisibility;
    private boolean fullscreen;
    private boolean allowFullscreenPortrait;
    private boolean captionsRendering = true;
    private boolean backgroundAudio;
    private double playbackRate = 1.0;
    private int currentCaptions;
    private int currentQuality = -1;
    private int currentAudioTrack;
    private FullscreenHandler fullscreenHandler;
    private ExternalLinkHandler externalLinkHandler;
    private VideoPlayerEvents.PlaylistItemCallbackListener playlistItemCallback;
    private List<ExternalMetadata> externalMetadata = new ArrayList<>();
    private AnalyticsListener analyticsListener;
    private Activity pipActivity;
    private final PictureInPictureParams.Builder pipParams = new PictureInPictureParams.Builder();
    private VisualQualityEvent visualQuality;

    private final Runnable timeTicker = new Runnable() {
        @Override
        public void run() {
            if (state == PlayerState.PLAYING) {
                dispatch(EventType.TIME, new TimeEvent(StandInPlayer.this, getPosition(), getDuration()));
                handler.postDelayed(this, TIME_EVENT_INTERVAL_MS);
            }
        }
    };

    private final Player.Listener exoListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int playbackState) {
            if (playbackState == Player.STATE_BUFFERING && state == PlayerState.PLAYING) {
                PlayerState old = state;
                state = PlayerState.BUFFERING;
                dispatch(EventType.BUFFER, new BufferEvent(StandInPlayer.this, old, BufferReason.STALLED));
            } else if (playbackState == Player.STATE_READY && state == PlayerState.BUFFERING) {
                setPlaying(PlayerState.BUFFERING, PlayReason.EXTERNAL);
            } else if (playbackState == Player.STATE_ENDED && state != PlayerState.COMPLETE) {
                onItemComplete();
            }
        }

        @Override
        public void onPlayerError(PlaybackException error) {
            state = PlayerState.ERROR;
            handler.removeCallbacks(timeTicker);
            dispatch(EventType.ERROR, new ErrorEvent(StandInPlayer.this, error.getMessage(), error, error.errorCode));
        }

        @Override
        public void onRenderedFirstFrame() {
            if (!firstFrameSent) {
                firstFrameSent = true;
                dispatch(EventType.FIRST_FRAME, new FirstFrameEvent(StandInPlayer.this, (int) getPositionMs()));
            }
        }

        @Override
        public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
            if (reason == Player.DISCONTINUITY_REASON_SEEK) {
                dispatch(EventType.SEEKED, new SeekedEvent(StandInPlayer.this, newPosition.positionMs / 1000.0));
            }
        }

        @Override
        public void onTracksChanged(Tracks tracks) {
            dispatch(EventType.LEVELS, new LevelsEvent(StandInPlayer.this, getQualityLevels(), currentQuality));
            dispatch(EventType.AUDIO_TRACKS, new AudioTracksEvent(StandInPlayer.this, getAudioTracks(), currentAudioTrack));
        }

        @Override
        public void onCues(CueGroup cueGroup) {
            if (subtitleView != null) {
                subtitleView.setCues(captionsRendering && currentCaptions > 0 ? cueGroup.cues : Collections.emptyList());
            }
        }
    };

    /** surfaceView and subtitleView may be null when the player has no view to draw on. */
    public StandInPlayer(Context context, SurfaceView surfaceView, SubtitleView subtitleView) {
        this.context = context;
        this.surfaceView = surfaceView;
        this.subtitleView = subtitleView;
    }

    private ExoPlayer exo() {
        if (exoPlayer == null) {
            exoPlayer = new ExoPlayer.Builder(context).setLoadControl(exoPlayerSettings.getLoadControl()).build();
            exoPlayer.addListener(exoListener);
            if (surfaceView != null) {
                exoPlayer.setVideoSurfaceView(surfaceView);
            }
            if (analyticsListener != null) {
                exoPlayer.addAnalyticsListener(analyticsListener);
            }
            applyVolume();
        }
        return exoPlayer;
    }

    /** Sends an event to the listeners registered for its type, on the calling thread. */
    protected void dispatch(EventType type, Event event) {
        Set<EventListener> set = listeners.get(type);
        if (set == null) {
            return;
        }
        for (EventListener l : set) {
            deliver(type, l, event);
        }
    }

    private static void deliver(EventType type, EventListener l, Event e) {
        switch (type) {
            case SETUP_ERROR: ((VideoPlayerEvents.OnSetupErrorListener) l).onSetupError((SetupErrorEvent) e); break;
            case READY: ((VideoPlayerEvents.OnReadyListener) l).onReady((ReadyEvent) e); break;
            case PLAYLIST: ((VideoPlayerEvents.OnPlaylistListener) l).onPlaylist((PlaylistEvent) e); break;
            case PLAYLIST_ITEM: ((VideoPlayerEvents.OnPlaylistItemListener) l).onPlaylistItem((PlaylistItemEvent) e); break;
            case PLAYLIST_COMPLETE: ((VideoPlayerEvents.OnPlaylistCompleteListener) l).onPlaylistComplete((PlaylistCompleteEvent) e); break;
            case IDLE: ((VideoPlayerEvents.OnIdleListener) l).onIdle((IdleEvent) e); break;
            case BUFFER: ((VideoPlayerEvents.OnBufferListener) l).onBuffer((BufferEvent) e); break;
            case PLAY: ((VideoPlayerEvents.OnPlayListener) l).onPlay((PlayEvent) e); break;
            case PAUSE: ((VideoPlayerEvents.OnPauseListener) l).onPause((PauseEvent) e); break;
            case COMPLETE: ((VideoPlayerEvents.OnCompleteListener) l).onComplete((CompleteEvent) e); break;
            case ERROR: ((VideoPlayerEvents.OnErrorListener) l).onError((ErrorEvent) e); break;
            case FIRST_FRAME: ((VideoPlayerEvents.OnFirstFrameListener) l).onFirstFrame((FirstFrameEvent) e); break;
            case TIME: ((VideoPlayerEvents.OnTimeListener) l).onTime((TimeEvent) e); break;
            case SEEK: ((VideoPlayerEvents.OnSeekListener) l).onSeek((SeekEvent) e); break;
            case SEEKED: ((VideoPlayerEvents.OnSeekedListener) l).onSeeked((SeekedEvent) e); break;
            case PLAYBACK_RATE_CHANGED: ((VideoPlayerEvents.OnPlaybackRateChangedListener) l).onPlaybackRateChanged((PlaybackRateChangedEvent) e); break;
            case MUTE: ((VideoPlayerEvents.OnMuteListener) l).onMute((MuteEvent) e); break;
            case VOLUME: ((VideoPlayerEvents.OnVolumeListener) l).onVolume((VolumeEvent) e); break;
            case FULLSCREEN: ((VideoPlayerEvents.OnFullscreenListener) l).onFullscreen((FullscreenEvent) e); break;
            case CONTROLS: ((VideoPlayerEvents.OnControlsListener) l).onControls((ControlsEvent) e); break;
            case CAPTIONS_LIST: ((VideoPlayerEvents.OnCaptionsListListener) l).onCaptionsList((CaptionsListEvent) e); break;
            case CAPTIONS_CHANGED: ((VideoPlayerEvents.OnCaptionsChangedListener) l).onCaptionsChanged((CaptionsChangedEvent) e); break;
            case AUDIO_TRACKS: ((VideoPlayerEvents.OnAudioTracksListener) l).onAudioTracks((AudioTracksEvent) e); break;
            case AUDIO_TRACK_CHANGED: ((VideoPlayerEvents.OnAudioTrackChangedListener) l).onAudioTrackChanged((AudioTrackChangedEvent) e); break;
            case LEVELS: ((VideoPlayerEvents.OnLevelsListener) l).onLevels((LevelsEvent) e); break;
            case LEVELS_CHANGED: ((VideoPlayerEvents.OnLevelsChangedListener) l).onLevelsChanged((LevelsChangedEvent) e); break;
            case VISUAL_QUALITY: ((VideoPlayerEvents.OnVisualQualityListener) l).onVisualQuality((VisualQualityEvent) e); break;
            case RELATED_OPEN: ((RelatedPluginEvents.OnRelatedOpenListener) l).onRelatedOpen((RelatedOpenEvent) e); break;
            case RELATED_CLOSE: ((RelatedPluginEvents.OnRelatedCloseListener) l).onRelatedClose((RelatedCloseEvent) e); break;
            case AD_ERROR: ((AdvertisingEvents.OnAdErrorListener) l).onAdError((AdErrorEvent) e); break;
            default: break;
        }
    }

    private long getPositionMs() {
        return exoPlayer == null ? 0 : exoPlayer.getCurrentPosition();
    }

    private void setPlaying(PlayerState oldState, PlayReason reason) {
        state = PlayerState.PLAYING;
        dispatch(EventType.PLAY, new PlayEvent(this, oldState, reason));
        handler.removeCallbacks(timeTicker);
        handler.post(timeTicker);
    }

    private void onItemComplete() {
        handler.removeCallbacks(timeTicker);
        state = PlayerState.COMPLETE;
        dispatch(EventType.COMPLETE, new CompleteEvent(this));
        if (playlistIndex + 1 < playlist.size()) {
            advanceTo(playlistIndex + 1, true);
        } else {
            dispatch(EventType.PLAYLIST_COMPLETE, new PlaylistCompleteEvent(this));
        }
    }

    /** Moves to another item, letting a playlist item callback approve, replace or skip it first. */
    private void advanceTo(final int index, final boolean play) {
        final PlaylistItem item = playlist.get(index);
        if (playlistItemCallback == null) {
            loadItem(index, item, play);
            return;
        }
        playlistItemCallback.onBeforeNextPlaylistItem(new VideoPlayerEvents.PlaylistItemCallbackListener.PlaylistItemDecision() {
            @Override
            public void continuePlayback() {
                loadItem(index, item, play);
            }

            @Override
            public void modify(PlaylistItem playlistItem) {
                playlist.set(index, playlistItem);
                loadItem(index, playlistItem, play);
            }

            @Override
            public void skip() {
                stop();
            }
        }, item, index);
    }

    private void loadItem(int index, PlaylistItem item, boolean play) {
        playlistIndex = index;
        firstFrameSent = false;
        currentCaptions = 0;
        ExoPlayer player = exo();
        String file = item.getFile();
        if (file == null && item.getSources() != null && !item.getSources().isEmpty()) {
            MediaSource source = item.getSources().get(0);
            file = source.getFile();
        }
        MediaItem.Builder media = new MediaItem.Builder()
                .setUri(file == null ? Uri.EMPTY : Uri.parse(file))
                .setMediaMetadata(new MediaMetadata.Builder().setTitle(item.getTitle()).build())
                .setTag(item);
        if (item.getMediaId() != null) {
            media.setMediaId(item.getMediaId());
        }
        player.setMediaItem(media.build());
        player.prepare();
        state = PlayerState.IDLE;
        dispatch(EventType.PLAYLIST_ITEM, new PlaylistItemEvent(this, index, item));
        dispatch(EventType.CAPTIONS_LIST, new CaptionsListEvent(this, getCaptionsList(), currentCaptions));
        if (play) {
            play();
        }
    }

    private void applyVolume() {
        if (exoPlayer != null) {
            exoPlayer.setVolume(mute ? 0f : volume / 100f);
        }
    }

    @Override
    public String getVersionCode() {
        return BuildInfo.version;
    }

    @Override
    public PlayerState getState() {
        return state;
    }

    @Override
    public List<PlaylistItem> getPlaylist() {
        return playlist;
    }

    @Override
    public PlaylistItem getPlaylistItem(int index) {
        return index >= 0 && index < playlist.size() ? playlist.get(index) : null;
    }

    @Override
    public PlaylistItem getPlaylistItem() {
        return getPlaylistItem(playlistIndex);
    }

    @Override
    public int getPlaylistIndex() {
        return playlistIndex;
    }

    @Override
    public void setVolume(int volume) {
        this.volume = Math.max(0, Math.min(100, volume));
        applyVolume();
        dispatch(EventType.VOLUME, new VolumeEvent(this, this.volume));
    }

    @Override
    public int getVolume() {
        return volume;
    }

    @Override
    public void setMute(boolean state) {
        mute = state;
        applyVolume();
        dispatch(EventType.MUTE, new MuteEvent(this, mute));
    }

    @Override
    public void setMute() {
        setMute(!mute);
    }

    @Override
    public boolean getMute() {
        return mute;
    }

    /** Video tracks of the loaded media, as ExoPlayer reports them. */
    @Override
    public List<QualityLevel> getQualityLevels() {
        List<QualityLevel> levels = new ArrayList<>();
        for (Format format : formatsOfType(C.TRACK_TYPE_VIDEO)) {
            levels.add(new QualityLevel.Builder().label(format.height + "p").bitrate(format.bitrate)
                    .width(format.width).height(format.height).trackIndex(levels.size()).build());
        }
        return levels;
    }

    private List<Format> formatsOfType(int trackType) {
        List<Format> formats = new ArrayList<>();
        if (exoPlayer == null) {
            return formats;
        }
        for (Tracks.Group group : exoPlayer.getCurrentTracks().getGroups()) {
            if (group.getType() == trackType) {
                for (int i = 0; i < group.length; i++) {
                    formats.add(group.getTrackFormat(i));
                }
            }
        }
        return formats;
    }

    private void selectTrack(int trackType, int index) {
        if (exoPlayer == null) {
            return;
        }
        int seen = 0;
        for (Tracks.Group group : exoPlayer.getCurrentTracks().getGroups()) {
            if (group.getType() != trackType) {
                continue;
            }
            if (index >= seen && index < seen + group.length) {
                exoPlayer.setTrackSelectionParameters(exoPlayer.getTrackSelectionParameters().buildUpon()
                        .setOverrideForType(new TrackSelectionOverride(group.getMediaTrackGroup(), index - seen))
                        .build());
                return;
            }
            seen += group.length;
        }
    }

    @Override
    public int getCurrentQuality() {
        return currentQuality;
    }

    @Override
    public void setCurrentQuality(int quality) {
        currentQuality = quality;
        selectTrack(C.TRACK_TYPE_VIDEO, quality);
        dispatch(EventType.LEVELS_CHANGED, new LevelsChangedEvent(this, quality));
        List<QualityLevel> levels = getQualityLevels();
        if (quality >= 0 && quality < levels.size()) {
            visualQuality = new VisualQualityEvent(this, VisualQualityEvent.Mode.MANUAL, VisualQualityEvent.Reason.API,
                    levels.get(quality));
            dispatch(EventType.VISUAL_QUALITY, visualQuality);
        }
    }

    @Override
    public List<AudioTrack> getAudioTracks() {
        List<AudioTrack> tracks = new ArrayList<>();
        for (Format format : formatsOfType(C.TRACK_TYPE_AUDIO)) {
            String name = format.label != null ? format.label : format.language;
            tracks.add(new AudioTrack(name, format.language, format.id, tracks.isEmpty(), true));
        }
        return tracks;
    }

    @Override
    public int getCurrentAudioTrack() {
        return currentAudioTrack;
    }

    @Override
    public void setCurrentAudioTrack(int index) {
        currentAudioTrack = index;
        selectTrack(C.TRACK_TYPE_AUDIO, index);
        dispatch(EventType.AUDIO_TRACK_CHANGED, new AudioTrackChangedEvent(this, index));
    }

    /** An "Off" entry first, then the caption tracks of the current item. */
    @Override
    public List<Caption> getCaptionsList() {
        List<Caption> captions = new ArrayList<>();
        captions.add(new Caption.Builder().file("off").label("Off").kind(CaptionType.CAPTIONS).build());
        PlaylistItem item = getPlaylistItem();
        if (item != null && item.getTracks() != null) {
            for (Caption caption : item.getTracks()) {
                if (caption.getKind() == CaptionType.CAPTIONS) {
                    captions.add(caption);
                }
            }
        }
        return captions;
    }

    @Override
    public int getCurrentCaptions() {
        return currentCaptions;
    }

    @Override
    public void setCurrentCaptions(int index) {
        if (index < 0 || index >= getCaptionsList().size()) {
            return;
        }
        currentCaptions = index;
        if (exoPlayer != null) {
            exoPlayer.setTrackSelectionParameters(exoPlayer.getTrackSelectionParameters().buildUpon()
                    .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, index == 0).build());
        }
        dispatch(EventType.CAPTIONS_CHANGED, new CaptionsChangedEvent(this, index));
    }

    @Override
    public void setCurrentCaptions(Locale language) {
        setCurrentCaptions(language.getDisplayLanguage());
    }

    /** Picks the first caption whose label contains the given text. */
    @Override
    public void setCurrentCaptions(String language) {
        List<Caption> captions = getCaptionsList();
        for (int i = 1; i < captions.size(); i++) {
            String label = captions.get(i).getLabel();
            if (label != null && language != null && label.toLowerCase(Locale.ROOT).contains(language.toLowerCase(Locale.ROOT))) {
                setCurrentCaptions(i);
                return;
            }
        }
    }

    @Override
    public double getPosition() {
        return getPositionMs() / 1000.0;
    }

    /** Seconds; -1 for a live stream, 0 while unknown. */
    @Override
    public double getDuration() {
        if (exoPlayer == null) {
            return 0;
        }
        if (exoPlayer.isCurrentMediaItemLive()) {
            return -1;
        }
        long duration = exoPlayer.getDuration();
        if (duration != C.TIME_UNSET) {
            return duration / 1000.0;
        }
        PlaylistItem item = getPlaylistItem();
        return item != null && item.getDuration() != null ? item.getDuration() : 0;
    }

    /** No ads are played by this player, so no ad position is ever reached. */
    @Override
    public double getAdPosition() {
        return 0;
    }

    @Override
    public int getBuffer() {
        return exoPlayer == null ? 0 : exoPlayer.getBufferedPercentage();
    }

    @Override
    public boolean getControls() {
        return controls;
    }

    @Override
    public void setControls(boolean state) {
        controls = state;
        dispatch(EventType.CONTROLS, new ControlsEvent(this, state));
    }

    @Override
    public void setForceControlsVisibility(boolean state) {
        // Only the flag is kept, because this player draws no control bar for it to hold on
        // screen.
        forceControlsVisibility = state;
    }

    @Override
    public boolean isForceControlsVisibility() {
        return forceControlsVisibility;
    }

    @Override
    public boolean isControlBarVisible() {
        return controls || forceControlsVisibility;
    }

    @Override
    public double getPlaybackRate() {
        return playbackRate;
    }

    @Override
    public void setPlaybackRate(double rate) {
        playbackRate = rate;
        exo().setPlaybackParameters(new PlaybackParameters((float) rate));
        dispatch(EventType.PLAYBACK_RATE_CHANGED, new PlaybackRateChangedEvent(this, rate));
    }

    /** This player draws no SDK control UI, so it has no view model for any group. */
    @Override
    public IBaseViewModel getViewModelForUiGroup(UiGroup uiGroup) {
        return null;
    }

    @Override
    public VisualQualityEvent getVisualQuality() {
        return visualQuality;
    }

    @Override
    public void setFullscreenHandler(FullscreenHandler fullscreenHandler) {
        this.fullscreenHandler = fullscreenHandler;
    }

    @Override
    public void setFullscreen(boolean state, boolean useFullscreenLayoutFlags) {
        if (fullscreenHandler != null) {
            fullscreenHandler.setUseFullscreenLayoutFlags(useFullscreenLayoutFlags);
            if (state) {
                fullscreenHandler.onFullscreenRequested();
            } else {
                fullscreenHandler.onFullscreenExitRequested();
            }
        }
        if (state != fullscreen) {
            fullscreen = state;
            dispatch(EventType.FULLSCREEN, new FullscreenEvent(this, state));
        }
    }

    @Override
    public boolean getFullscreen() {
        return fullscreen;
    }

    @Override
    public void playlistItem(int index) {
        if (index >= 0 && index < playlist.size()) {
            loadItem(index, playlist.get(index), true);
        }
    }

    @Override
    public void next() {
        if (playlistIndex + 1 < playlist.size()) {
            advanceTo(playlistIndex + 1, true);
        }
    }

    @Override
    public void play() {
        if (playlist.isEmpty() || state == PlayerState.PLAYING || state == PlayerState.BUFFERING) {
            return;
        }
        ExoPlayer player = exo();
        if (state == PlayerState.COMPLETE || player.getPlaybackState() == Player.STATE_IDLE) {
            if (state == PlayerState.COMPLETE) {
                player.seekTo(0);
            }
            player.prepare();
        }
        player.play();
        setPlaying(state, PlayReason.INTERACTION);
    }

    @Override
    public void pause() {
        if (state != PlayerState.PLAYING && state != PlayerState.BUFFERING) {
            return;
        }
        PlayerState old = state;
        exo().pause();
        handler.removeCallbacks(timeTicker);
        state = PlayerState.PAUSED;
        dispatch(EventType.PAUSE, new PauseEvent(this, old, PauseReason.INTERACTION));
    }

    @Override
    public void seek(double position) {
        if (playlist.isEmpty()) {
            return;
        }
        dispatch(EventType.SEEK, new SeekEvent(this, getPosition(), position, getDuration()));
        exo().seekTo((long) (position * 1000));
    }

    @Override
    public void stop() {
        handler.removeCallbacks(timeTicker);
        if (exoPlayer != null) {
            exoPlayer.stop();
        }
        if (state != PlayerState.IDLE) {
            PlayerState old = state;
            state = PlayerState.IDLE;
            dispatch(EventType.IDLE, new IdleEvent(this, old));
        }
    }

    @Override
    public PlayerConfig getConfig() {
        return config;
    }

    /** Loads the config's playlist at its index; sends PLAYLIST, READY, PLAYLIST_ITEM and plays when autostart is set. */
    @Override
    public void setup(PlayerConfig playerConfig) {
        stop();
        config = playerConfig;
        playlist = new ArrayList<>(playerConfig.getPlaylist() == null ? Collections.emptyList() : playerConfig.getPlaylist());
        mute = playerConfig.getMute();
        applyVolume();
        if (playlist.isEmpty()) {
            state = PlayerState.ERROR;
            dispatch(EventType.SETUP_ERROR, new SetupErrorEvent(this, "Playlist is empty", 100011));
            return;
        }
        Integer index = playerConfig.getPlaylistIndex();
        int start = index == null || index < 0 || index >= playlist.size() ? 0 : index;
        dispatch(EventType.PLAYLIST, new PlaylistEvent(this, playlist));
        // ReadyEvent's setup time is always 0 here, while JW Player reports how many milliseconds
        // setup took.
        dispatch(EventType.READY, new ReadyEvent(this, 0));
        loadItem(start, playlist.get(start), playerConfig.getAutostart());
    }

    @Override
    public boolean registerActivityForPip(Activity activity, ActionBar actionBar) {
        pipActivity = activity;
        return activity != null;
    }

    @Override
    public boolean deregisterActivityForPip() {
        boolean had = pipActivity != null;
        pipActivity = null;
        return had;
    }

    @Override
    public boolean enterPictureInPictureMode() {
        return pipActivity != null && pipActivity.enterPictureInPictureMode(pipParams.build());
    }

    /** An activity leaves picture-in-picture when it is brought back to the front. */
    @Override
    public boolean exitPictureInPictureMode() {
        if (pipActivity == null || !pipActivity.isInPictureInPictureMode()) {
            return false;
        }
        pipActivity.startActivity(new Intent(pipActivity, pipActivity.getClass())
                .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
        return true;
    }

    @Override
    public boolean isInPictureInPictureMode() {
        return pipActivity != null && pipActivity.isInPictureInPictureMode();
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        setControls(!isInPictureInPictureMode);
    }

    @Override
    public void setPipSourceRectHint(Rect sourceRect) {
        pipParams.setSourceRectHint(sourceRect);
    }

    @Override
    public void setPipAspectRatio(Rational aspectRatio) {
        pipParams.setAspectRatio(aspectRatio);
    }

    @Override
    public void setPipOnBackground(boolean enableBringPlayerToForeground) {
        pipParams.setAutoEnterEnabled(enableBringPlayerToForeground);
    }

    /** This player has no ad SDK: a requested ad fails with an ad error. */
    @Override
    public void playAd(String... adSources) {
        String tag = adSources == null || adSources.length == 0 ? null : adSources[0];
        dispatch(EventType.AD_ERROR, new AdErrorEvent(this, tag, "Ads are not supported by this player", -1, -1));
    }

    /** No ad is ever playing, so there is nothing to skip. */
    @Override
    public void skipAd() {
    }

    /** No ad break is ever playing, so there is nothing to skip. */
    @Override
    public void skipAdBreak() {
    }

    /** No ad is ever shown, so there is no clickthrough to open. */
    @Override
    public void openAdClickthrough() {
    }

    /** No ad is ever playing, so there is nothing to pause. */
    @Override
    public void pauseAd(boolean shouldNotResume) {
    }

    @Override
    public boolean addListener(EventType type, EventListener listener) {
        Set<EventListener> set = listeners.get(type);
        if (set == null) {
            set = new CopyOnWriteArraySet<>();
            listeners.put(type, set);
        }
        return set.add(listener);
    }

    @Override
    public boolean removeListener(EventType type, EventListener listener) {
        Set<EventListener> set = listeners.get(type);
        return set != null && set.remove(listener);
    }

    @Override
    public boolean addListeners(EventListener listener, EventType... types) {
        boolean added = false;
        for (EventType type : types) {
            added |= addListener(type, listener);
        }
        return added;
    }

    @Override
    public boolean removeListeners(EventListener listener, EventType... types) {
        boolean removed = false;
        for (EventType type : types) {
            removed |= removeListener(type, listener);
        }
        return removed;
    }

    @Override
    public void removeAllListeners(EventListener listener) {
        for (Set<EventListener> set : listeners.values()) {
            set.remove(listener);
        }
    }

    @Override
    public void setAnalyticsListener(AnalyticsListener eventListener) {
        if (exoPlayer != null && analyticsListener != null) {
            exoPlayer.removeAnalyticsListener(analyticsListener);
        }
        analyticsListener = eventListener;
        if (exoPlayer != null && eventListener != null) {
            exoPlayer.addAnalyticsListener(eventListener);
        }
    }

    @Override
    public void setCaptionsRendering(boolean shouldRenderNatively) {
        captionsRendering = shouldRenderNatively;
        if (!shouldRenderNatively && subtitleView != null) {
            subtitleView.setCues(Collections.emptyList());
        }
    }

    @Override
    public boolean isCaptionsRendering() {
        return captionsRendering;
    }

    @Override
    public void allowBackgroundAudio(boolean state) {
        backgroundAudio = state;
    }

    @Override
    public boolean allowsBackgroundAudio() {
        return backgroundAudio;
    }

    @Override
    public ExoPlayerSettings getExoPlayerSettings() {
        return exoPlayerSettings;
    }

    @Override
    public FriendlyAdObstructions getFriendlyAdObstructions() {
        return friendlyAdObstructions;
    }

    @Override
    public void setExternalLinkHandler(ExternalLinkHandler externalLinkHandler) {
        // The handler is stored but never called, since this player opens no ad or related links
        // that JW Player would pass through it.
        this.externalLinkHandler = externalLinkHandler;
    }

    @Override
    public void closeRelatedOverlay() {
        // Only the RELATED_CLOSE event is sent, whether or not the overlay was opened, because
        // this player draws no related overlay to close.
        dispatch(EventType.RELATED_CLOSE, new RelatedCloseEvent(this, "api"));
    }

    @Override
    public void openRelatedOverlay() {
        String file = config != null && config.getRelatedConfig() != null ? config.getRelatedConfig().getFile() : null;
        // Only the RELATED_OPEN event is sent, with an empty item list and nothing drawn, while JW
        // Player loads the related feed and shows its overlay.
        dispatch(EventType.RELATED_OPEN, new RelatedOpenEvent(this, "api", file, new ArrayList<>()));
    }

    @Override
    public void allowFullscreenPortrait(boolean value) {
        allowFullscreenPortrait = value;
        if (fullscreenHandler != null) {
            fullscreenHandler.onAllowFullscreenPortraitChanged(value);
        }
    }

    @Override
    public boolean getAllowFullscreenPortrait() {
        return allowFullscreenPortrait;
    }

    @Override
    public List<ExternalMetadata> getExternalMetadata() {
        return externalMetadata;
    }

    @Override
    public void setExternalMetadata(List<ExternalMetadata> data) {
        externalMetadata = data == null ? new ArrayList<>() : new ArrayList<>(data);
    }

    @Override
    public void setPlaylistItemCallbackListener(VideoPlayerEvents.PlaylistItemCallbackListener listener) {
        playlistItemCallback = listener;
    }

    @Override
    public void removePlaylistItemCallbackListener() {
        playlistItemCallback = null;
    }

    /** Pauses when the host goes to the background, unless background audio is allowed. */
    public void onHostPause() {
        if (!backgroundAudio) {
            pause();
        }
    }

    /** Frees the decoder; the player can be set up again afterwards. */
    public void release() {
        handler.removeCallbacks(timeTicker);
        if (exoPlayer != null) {
            exoPlayer.removeListener(exoListener);
            exoPlayer.release();
            exoPlayer = null;
        }
        state = PlayerState.IDLE;
    }
}
