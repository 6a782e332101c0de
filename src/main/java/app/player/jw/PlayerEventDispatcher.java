/*
 * Bridges one ExoPlayer to app listeners. The constructor registers this object and a media-source
 * forwarder on the player, and each player callback then fans out to the matching listener list.
 * Four copy-on-write lists hold player-state, playback-parameter, cue and timeline listeners,
 * while metadata goes to a single replaceable listener. Analytics listeners are not stored here;
 * they are attached to the player directly.
 */
package app.player.jw;

import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

import app.media.listeners.CueListener;
import app.media.listeners.MetadataListener;
import app.media.listeners.PlayerEventListener;
import app.media.listeners.SourceInfoListener;
import app.media.listeners.TracksListener;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Core player event dispatcher that subscribes to ExoPlayer's events and
 * forwards them to all registered listener lists (player state, cues, playback parameters, timeline).
 */
public final class PlayerEventDispatcher
        implements Player.Listener, PlayerListenerRegistry {
    public final ExoPlayer player;
    /**
     * Copy-on-write lists: each loop walks a snapshot taken when it starts, so a listener added or
     * removed during a dispatch only affects the next event.
     */
    public final CopyOnWriteArrayList playerStateListeners = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList playbackParametersListeners = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList cuesListeners = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList timelineListeners = new CopyOnWriteArrayList();
    /**
     * Single slot: setting a listener replaces the previous one, and null stops metadata
     * forwarding.
     */
    public MetadataListener metadataListener;

    /**
     * Field initializers run before this body, so the lists exist before the player can call back.
     * Events reach this dispatcher and the forwarder as soon as the constructor runs.
     */
    public PlayerEventDispatcher(ExoPlayer player, MediaSourceEventForwarder forwarder) {
        this.player = player;
        player.addListener(this);
        player.addListener(forwarder);
    }

    /**
     * Hands the listener straight to the player without keeping a reference;
     * registerAnalyticsListener does the same.
     */
    @Override

	public final void addAnalyticsListener(AnalyticsListener listener) {
        player.addAnalyticsListener(listener);
    }

    @Override

	public final void removeTimelineListener(SourceInfoListener listener) {
        // Removes the first equal entry; removing a listener that was never added does nothing.
        timelineListeners.remove(listener);
    }

    @Override

	public final void registerAnalyticsListener(AnalyticsListener listener) {
        player.addAnalyticsListener(listener);
    }

    @Override

	public final void addTimelineListener(SourceInfoListener listener) {
        // Adding the same listener twice stores it twice, so it gets each timeline event twice and
        // needs two removals.
        timelineListeners.add(listener);
    }

    @Override

	public final void removePlaybackParametersListener(TracksListener listener) {
        playbackParametersListeners.remove(listener);
    }

    /**
     * Playback-parameter listeners have the TracksListener type and receive the parameters through
     * onPlaybackParametersChanged.
     */
    @Override

	public final void addPlaybackParametersListener(TracksListener listener) {
        playbackParametersListeners.add(listener);
    }

    @Override

	public final void removePlayerStateListener(PlayerEventListener listener) {
        playerStateListeners.remove(listener);
    }

    @Override

	public final void addPlayerStateListener(PlayerEventListener listener) {
        playerStateListeners.add(listener);
    }

    @Override

	public final void addCuesListener(CueListener listener) {
        cuesListeners.add(listener);
    }

    @Override

	public final void removeCuesListener(CueListener listener) {
        cuesListeners.remove(listener);
    }

    @Override

	public final void setMetadataListener(app.media.listeners.MetadataListener listener) {
        metadataListener = listener;
    }

    /**
     * Dispatches a cue update to all registered listeners.
     *
     * @param cues Current subtitle cue group.
     */
    public final void dispatchCues(CueGroup cues) {
        // Does the same fan-out as onCues, for callers that push cues themselves rather than
        // through the player.
        Iterator iterator = cuesListeners.iterator();
        while (iterator.hasNext()) {
            ((CueListener) iterator.next()).onCues(cues);
        }
    }

    @Override

	public final void onCues(CueGroup cues) {
        Iterator iterator = cuesListeners.iterator();
        while (iterator.hasNext()) {
            ((CueListener) iterator.next()).onCues(cues);
        }
    }

    /**
     * Ignored: loading, discontinuity, repeat, shuffle and track changes are not forwarded to any
     * list.
     */
    @Override

	public final void onLoadingChanged(boolean isLoading) {}

    @Override

	public final void onMetadata(Metadata metadata) {
        MetadataListener listener;
        // Reads the field once into a local, so the null check and the call use the same listener
        // even if setMetadataListener runs in between.
        if ((listener = metadataListener) != null) {
            listener.onMetadata(metadata);
        }
    }

    @Override

	public final void onPlaybackParametersChanged(PlaybackParameters params) {
        Iterator iterator = playbackParametersListeners.iterator();
        while (iterator.hasNext()) {
            ((TracksListener) iterator.next()).onPlaybackParametersChanged(params);
        }
    }

    @Override

	public final void onPlayerError(PlaybackException error) {
        // Errors go to the player-state list, the same listeners that get state and first-frame
        // events.
        Iterator iterator = playerStateListeners.iterator();
        while (iterator.hasNext()) {
            ((PlayerEventListener) iterator.next()).onError(error);
        }
    }

    /**
     * Dispatches a player state change to all registered listeners.
     *
     * @param playWhenReady Whether play has been requested.
     * @param playbackState Current state.
     */
    @Override

	public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Both arguments are passed on unchanged to each listener's onPlayWhenReadyChanged.
        Iterator iterator = playerStateListeners.iterator();
        while (iterator.hasNext()) {
            ((PlayerEventListener) iterator.next()).onPlayWhenReadyChanged(playWhenReady, playbackState);
        }
    }

    @Override

	public final void onPositionDiscontinuity(int reason) {}

    /**
     * Dispatches first frame rendered notification to all registered listeners.
     */
    @Override

	public final void onRenderedFirstFrame() {
        Iterator iterator = playerStateListeners.iterator();
        while (iterator.hasNext()) {
            ((PlayerEventListener) iterator.next()).onRenderedFirstFrame();
        }
    }

    @Override

	public final void onRepeatModeChanged(int repeatMode) {}

    @Override

	public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {}

    @Override

	public final void onTimelineChanged(Timeline timeline, int reason) {
        Iterator iterator = timelineListeners.iterator();
        while (iterator.hasNext()) {
            ((SourceInfoListener) iterator.next()).onTimelineChanged(timeline, player.getCurrentManifest(), reason);
        }
    }

    @Override

	public final void onTracksChanged(Tracks trackGroups) {}

    /**
     * Dispatches video size changed event to all registered listeners.
     */
    @Override

	public final void onVideoSizeChanged(VideoSize tracks) {
        // Video size changes reach player-state listeners through their onPlaybackState method.
        Iterator iterator = playerStateListeners.iterator();
        while (iterator.hasNext()) {
            ((PlayerEventListener) iterator.next()).onPlaybackState(tracks);
        }
    }
}
