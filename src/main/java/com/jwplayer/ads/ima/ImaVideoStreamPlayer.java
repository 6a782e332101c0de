/*
 * Adapts the IMA DAI VideoStreamPlayer interface to the JW player stack. IMA calls loadUrl with
 * the stream URL, which goes to a pending request callback together with a content type taken from
 * the URL's extension. pause, resume and seek are forwarded to the PlaybackController. Content
 * progress is read from the media3 PlayerApi attached in onDataLoaded, but only after a play event
 * has been seen for the current playlist item. Timed metadata from the player, ID3 TXXX frames and
 * emsg messages, is sent as user text to every registered IMA callback.
 */
package com.jwplayer.ads.ima;

import android.net.Uri;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.metadata.emsg.EventMessage;
import androidx.media3.extractor.metadata.id3.TextInformationFrame;

import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.google.ads.interactivemedia.v3.api.player.VideoStreamPlayer;
import com.jwplayer.playback.PlaybackController;
import com.jwplayer.webview.provider.ProviderTracker;
import com.jwplayer.pub.api.events.PlayEvent;
import com.jwplayer.pub.api.events.PlaylistItemEvent;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.playback.controller.WebPlayer;
import com.longtailvideo.jwplayer.core.events.dispatch.EventObservable;
import com.longtailvideo.jwplayer.core.events.types.PlayerState2;
import com.longtailvideo.jwplayer.core.events.types.PlaylistEventType;

import app.media.listeners.DataListener;
import app.player.jw.PlayerApi;
import app.player.jw.PlayerFactory;

import crypto.LanguageUtil;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.List;

public final class ImaVideoStreamPlayer implements Player.Listener,
        VideoStreamPlayer,
        ProviderTracker.ProviderListener,
        VideoPlayerEvents.OnPlayListener,
        VideoPlayerEvents.OnPlaylistItemListener,
        DataListener {

    /**
     * May be null; every use checks for null first.
     */
    private final ImaDaiAdsController.Logger2 logger;
    /**
     * The list passed into the constructor, so addCallback and removeCallback change that same
     * list.
     */
    private final List<VideoStreamPlayerCallback> callbacks;
    final ProviderTracker events;
    PlayerApi player;
    private final PlaybackController playbackController;
    /**
     * Set from outside; loadUrl uses it once and then clears it, so a later URL with no new loader
     * is ignored.
     */
    ImaDaiAdsController.RequestCallback pendingLoader;
    /**
     * Replaced on each provider change and reset on resume when present.
     */
    PlayerFactory session;
    /**
     * Scratch period object reused by getContentProgress, so a Period is not allocated on every
     * progress poll.
     */
    private Timeline.Period timelineWindow = new Timeline.Period();
    /**
     * Holds 3 until loadUrl sets it from the URL extension; only the value 2 triggers the
     * period-offset correction.
     */
    private int contentType = 3;
    /**
     * Set by a play event and cleared when a new playlist item starts, so progress is reported
     * only once the current item has played.
     */
    private boolean playbackStarted = false;

    @Override
    public final void onProviderChanged(WebPlayer player) {
        session = player.getSettings();
        // Each new settings object gets this registered as an observer.
        session.addPlayerObserver(this);
    }

    @Override
    public final void onPlay(PlayEvent event) {
        playbackStarted = true;
    }

    @Override
    public final void onPlaylistItem(PlaylistItemEvent event){
        playbackStarted = false;
    }

    @Override
    public final void onDataLoaded(PlayerApi player) {
        // Registers for player events before storing the reference that getContentProgress reads.
        player.addPlayerListener(this);
        this.player = player;
    }

    public ImaVideoStreamPlayer(final List<VideoStreamPlayerCallback> callbacks,
                         final ImaDaiAdsController.Logger2 logger,
                         final ProviderTracker events,
                         final EventObservable<PlaylistEventType> playlistItemsCoordinator,
                         final EventObservable<PlayerState2> playStateCoordinator,
                         final PlaybackController playbackController
    ) {
        this.logger = logger;
        this.callbacks = callbacks;
        this.events = events;
        this.playbackController = playbackController;
        // Registration happens in the constructor, so provider, playlist-item and play events can
        // arrive as soon as those sources emit them.
        this.events.addListener(this);
        playlistItemsCoordinator.addListener(PlaylistEventType.PLAYLIST_ITEM, this);
        playStateCoordinator.addListener(PlayerState2.PLAY, this);
    }

    @Override
    public final void addCallback(VideoStreamPlayerCallback videoStreamPlayerCallback) {
        callbacks.add(videoStreamPlayerCallback);
    }

    @Override
    public final VideoProgressUpdate getContentProgress() {
        // IMA gets VIDEO_TIME_NOT_READY until a player is attached and a play event has been seen
        // since the last playlist item.
        if (player == null || !playbackStarted) {
            return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
        }
        long position = player.getCurrentPosition();
        // for content type 2 the position is shifted by the current period's offset
        if (contentType == 2) {
            position = player.getCurrentPosition();
            Timeline timeline = player.getTimeline();
            if (!timeline.isEmpty()) {
                // Example: a position of 125000 ms with a period positionInWindowMs of 5000 gives
                // 120000. An empty timeline leaves the position unchanged. The duration is never
                // adjusted.
                position -= timeline.getPeriod(player.getCurrentWindowIndex(), timelineWindow).getPositionInWindowMs();
            }
        }

        return new VideoProgressUpdate(position, player.getDuration());

    }

    @Override
    public final int getVolume() {
        // Always reports full volume, whatever the device volume is.
        return 100;
    }

    @Override
    public final void loadUrl(String url, List<HashMap<String, String>> list) {
        if (pendingLoader != null) {
            // The extension decides contentType, which is kept for later getContentProgress calls.
            String fileExtension = LanguageUtil.getPathExtension(Uri.parse(url));
            contentType = LanguageUtil.getContentType(fileExtension);
            // The request is completed with the URL, true and the content type, and the loader is
            // then dropped so it cannot complete twice.
            pendingLoader.onRequestFinished(new StreamInfo(url, true, contentType));
            pendingLoader = null;
        }
    }

    @Override
    public final void onAdBreakEnded() {
        if (logger != null) {
            logger.log("Ad Break Ended\n");
        }
    }

    @Override
    public final void onAdBreakStarted() {
        if (logger != null) {
            logger.log("Ad Break Started\n");
        }
    }

    @Override
    public final void onAdPeriodEnded() {
        if (logger != null) {
            logger.log("Ad Period Ended\n");
        }
    }

    @Override
    public final void onAdPeriodStarted() {
        if (logger != null) {
            logger.log("Ad Period Started\n");
        }
    }

    /**
     * This and the other empty Player.Listener overrides ignore their events; onMetadata is the
     * only player callback here with a body.
     */
    @Override
    public final void onAudioAttributesChanged(AudioAttributes audioAttributes) {

    }

    @Override
    @UnstableApi
    public final void onAudioSessionIdChanged(int i) {

    }

    @Override
    public final void onAvailableCommandsChanged(Player.Commands availableCommands) {

    }

    @Override
    public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {

    }

    @Override
    public final void onPlaybackStateChanged(int state) {

    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {

    }

    @Override
    public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {

    }

    @Override
    public final void onDeviceVolumeChanged(int volume, boolean muted) {

    }

    @Override
    public final void onEvents(Player player, Player.Events events) {
    }

    @Override
    public final void onIsLoadingChanged(boolean isLoading) {

    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {

    }

    @Override
    @Deprecated
    @UnstableApi
    public final void onLoadingChanged(boolean isLoading) {

    }

    public final void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {

    }

    @Override
    public final void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) {

    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
    }

    @Override
    @SuppressFBWarnings(
            value = "DM_DEFAULT_ENCODING",
            justification = "Code is copied directly from Google's example implementation")
    public final void onMetadata(Metadata metadata) {
        // Each entry is checked on its own, so one metadata batch can send several user-text
        // callbacks.
        for (int i = 0; i < metadata.length(); i++) {
            Metadata.Entry entry = metadata.get(i);
            if (entry instanceof TextInformationFrame) {
                TextInformationFrame id3Frame = (TextInformationFrame) entry;
                // Only TXXX frames are forwarded, and only their first value.
                if ("TXXX".equals(id3Frame.id)) {
                    for (VideoStreamPlayerCallback callback: callbacks) {
                        callback.onUserTextReceived(id3Frame.values.get(0));
                    }
                }
            } else if (entry instanceof EventMessage) {
                EventMessage eventMessage = (EventMessage) entry;
                // The emsg payload is decoded with the platform default charset and sent to every
                // callback.
                String eventMessageValue = new String(eventMessage.messageData);
                for (VideoStreamPlayerCallback callback : callbacks) {
                    callback.onUserTextReceived(eventMessageValue);
                }
            }
        }
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public final void onPlayerError(PlaybackException error) {

    }

    @Override
    public final void onPlayerErrorChanged(@Nullable PlaybackException error) {

    }

    @Override
    @Deprecated
    @UnstableApi
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

    }

    @Override
    public final void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {

    }

    @Override
    @Deprecated
    @UnstableApi
    public final void onPositionDiscontinuity(int reason) {

    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {

    }

    @Override
    public final void onRenderedFirstFrame() {

    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {

    }

    public final void onSeekBackIncrementChanged(long seekBackIncrementMs) {

    }

    public final void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {

    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {

    }

    @Override
    public final void onSurfaceSizeChanged(int width, int height) {

    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int reason) {

    }

    @Override
    public final void onTracksChanged(Tracks tracks) {

    }

    @Override
    public final void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {

    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {

    }

    @Override
    public final void onVolumeChanged(float volume) {

    }

    @Override
    public final void pause() {
        // Pausing is done only by the playback controller; the player's own state is not changed
        // here.
        playbackController.pause();
    }

    @Override
    public final void removeCallback(VideoStreamPlayerCallback videoStreamPlayerCallback) {
        callbacks.remove(videoStreamPlayerCallback);
    }

    @Override
    public final void resume() {
        // Playback restarts before the session is reset; with no session only the play call
        // happens.
        playbackController.play();
        if (session != null) {
            session.reset();
        }
    }

    @Override
    public final void seek(long offset) {
        // IMA gives the seek time in milliseconds and the controller takes seconds, so 90500
        // becomes 90.5.
        playbackController.seek(offset / 1000d);
        if (logger != null) {
            logger.log("seek");
        }
    }

    /**
     * Cue events are ignored; timed data reaches IMA only through onMetadata.
     */
    @Override
    public final void onCues(CueGroup cues) {

    }

    @Override
    @Deprecated
    @UnstableApi
    public final void onCues(List list) {

    }
}
