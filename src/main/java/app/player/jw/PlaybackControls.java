/*
 * Declares callbacks for playback actions and player state changes: play, pause and stop, loading,
 * readiness, video size, player swaps and release.
 */
package app.player.jw;

import androidx.media3.common.VideoSize;

/**
 * Callbacks for playback operations and state changes.
 */
public interface PlaybackControls {
    void onPlay();

    void onVideoSizeChanged(VideoSize tracks);

    void onPlayWhenReadyChanged(boolean playWhenReady);

    void onPause();

    void onPlaybackStateChanged(int playbackState);

    void onStop();

    void onLoadingChanged(boolean isLoading);

    void onReady();

    void onPlayerChanged(ExoPlayerAdapter player);

    void onRelease();
}
