/*
 * Declares how callers subscribe to player events by kind: add and remove pairs for cue, timeline,
 * playback-parameter and player-state listeners, a single settable metadata listener, and two
 * methods for analytics listeners. PlayerEventDispatcher implements it and passes both analytics
 * methods to the ExoPlayer.
 */
package app.player.jw;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

import app.media.listeners.CueListener;
import app.media.listeners.PlayerEventListener;
import app.media.listeners.SourceInfoListener;
import app.media.listeners.TracksListener;

/**
 * Registry for player listener callbacks.
 */
public interface PlayerListenerRegistry {
    void removeCuesListener(CueListener listener);

    void removeTimelineListener(SourceInfoListener listener);

    void registerAnalyticsListener(AnalyticsListener listener);

    void addTimelineListener(SourceInfoListener listener);

    void addAnalyticsListener(AnalyticsListener listener);

    /**
     * Playback-parameter listeners use the TracksListener type and receive the parameters through
     * onPlaybackParametersChanged.
     */
    void addPlaybackParametersListener(TracksListener listener);

    void removePlaybackParametersListener(TracksListener listener);

    void removePlayerStateListener(PlayerEventListener listener);

    void addPlayerStateListener(PlayerEventListener listener);

    void addCuesListener(CueListener listener);

    /**
     * In PlayerEventDispatcher this replaces any earlier metadata listener instead of adding
     * another.
     */
    void setMetadataListener(app.media.listeners.MetadataListener forwarder);
}
