/*
 * Callback interface for player events; onPlaybackState receives a media3 VideoSize.
 */
package app.media.listeners;

import androidx.media3.common.VideoSize;

public interface PlayerEventListener {

    void onPlaybackState(VideoSize state);

    void onError(Exception exc);

    void onPlayWhenReadyChanged(boolean playWhenReady, int reason);

    void onRenderedFirstFrame();
}
