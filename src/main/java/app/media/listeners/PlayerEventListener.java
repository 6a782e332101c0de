package app.media.listeners;

import androidx.media3.common.z3_2;

/**
 * Implementers must supply all four callbacks, because none has a default.
 */
public interface PlayerEventListener {

    void onPlaybackState(z3_2 state);

    void onError(Exception exc);

    void onPlayWhenReadyChanged(boolean playWhenReady, int reason);

    void onRenderedFirstFrame();
}
