/*
 * Read and write view of the player's cached state and configuration. PlayerStateTracker
 * implements it by updating fields from player events, so the getters return the last value seen
 * rather than querying playback.
 */
package app.bridge;

import com.jwplayer.pub.api.PlayerState;
import com.jwplayer.pub.api.configuration.PlayerConfig;

public interface PlayerModel {
    PlayerState getState();

    boolean isMuted();

    void setConfig(PlayerConfig playerConfig);

    void setMuted(boolean muted);

    double getPosition();

    void reset();

    double getDuration();

    boolean isViewable();

    boolean isPlaybackStarted();

    PlayerConfig getConfig();
}
