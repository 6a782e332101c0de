/*
 * Declares the control and query surface of one player: transport commands, seeking, speed,
 * volume, repeat mode, video surface, listeners, per-type track lists and selection, and access to
 * its listener registry.
 */
package app.player.jw;

import android.view.Surface;

import androidx.media3.common.Player;
import androidx.media3.common.Timeline;

import java.util.ArrayList;

/**
 * API surface for player control and state access.
 */
public interface PlayerApi {
    void release();

    void setVideoSurface(Surface surface);

    void seekTo(long positionMs);

    void setRepeatMode(int repeatMode);

    void addPlayerListener(Player.Listener player);

    void setPlaybackSpeed(float speed);

    int getRepeatMode();

    int getPlaybackState();

    void stopPlayback();

    void play();

    Timeline getTimeline();

    void setPlayWhenReady(boolean playWhenReady);

    void setVolume(float volume);

    void pause();

    int getCurrentWindowIndex();

    /**
     * TrackSelectionManager passes type 0 for quality levels and type 1 for audio.
     */
    void selectTrack(int trackType, int trackIndex);

    long getCurrentPosition();

    PlayerListenerRegistry getEventRegistry();

    float getVolume();

    boolean isPlaying();

    /**
     * Returns a raw list, and TrackSelectionManager casts its elements to Format.
     */
    ArrayList getTracksOfType(int trackType);

    int getSelectedTrackIndex(int trackType);

    long getDuration();
}
