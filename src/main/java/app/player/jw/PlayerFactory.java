/*
 * Declares the owner of player instances. It creates a player for an id and playlist item with
 * start settings, exposes the current player and its id, toggles playback, attaches analytics and
 * data observers, and resets, releases or destroys players.
 */
package app.player.jw;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

import app.media.listeners.DataListener;

import com.jwplayer.pub.api.media.playlists.PlaylistItem;

import java.util.List;

/**
 * Creates and supplies player instances for the playback facade.
 */
public interface PlayerFactory {
    void addAnalyticsListener(AnalyticsListener listener);

    void setPlaybackEnabled(boolean enabled);

    void releaseAll();

    PlayerApi getCurrentPlayer();

    void removePlayerObserver(DataListener listener);

    void addPlayerObserver(DataListener listener);

    void destroy();

    void reset();

    String getCurrentPlayerId();

    PlayerApi createPlayer(String id, boolean continuePlaying,
                        long seekTime, boolean muteAudio, int repeatLevel,
                        PlaylistItem item, float playbackSpeed,
                        List parts, boolean primaryOverride);
}
