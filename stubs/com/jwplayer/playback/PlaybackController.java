// JW Player SDK stand-in (SDK not served): playback commands of the player controls.
package com.jwplayer.playback;

import com.jwplayer.pub.api.PauseReason;
import com.jwplayer.pub.api.PlayReason;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;

public interface PlaybackController {
    void play(PlayReason reason);

    void pause(PauseReason reason);

    void pausePlayback();

    void resumePlayback();

    void seekTo(double position);

    void seekForward();

    void seekBackward();

    void setPlaybackRate(float rate);

    void stopPlayback();

    void loadPlaylistItem(PlaylistItem nextItem, int positionInPlaylist, int autoPlayTime);

    /** Play asked for by the app rather than the player's controls. */
    default void play() {
        play(PlayReason.EXTERNAL);
    }

    /** Pause asked for by the app rather than the player's controls. */
    default void pause() {
        pause(PauseReason.EXTERNAL);
    }

    /** The same as resumePlayback. */
    default void resume() {
        resumePlayback();
    }

    /** The same as seekBackward. */
    default void seekBack() {
        seekBackward();
    }

    /** Plays an item of the playlist: loads it at its position. */
    default void playItem(PlaylistItem item, int positionInPlaylist, int autoPlayTime) {
        loadPlaylistItem(item, positionInPlaylist, autoPlayTime);
    }

    /** The same as seekTo. */
    default void seek(double position) {
        seekTo(position);
    }

    /** The same as stopPlayback. */
    default void stop() {
        stopPlayback();
    }

    /** Plays a related item: loads it at its playlist position. */
    default void playRelatedItem(PlaylistItem item, int positionInPlaylist, int autoPlayTime) {
        loadPlaylistItem(item, positionInPlaylist, autoPlayTime);
    }
}
