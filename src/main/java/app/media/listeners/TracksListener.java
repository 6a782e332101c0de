package app.media.listeners;

import androidx.media3.common.PlaybackParameters;

/**
 * Has a single method for playback parameter changes, so it can be a lambda.
 */
public interface TracksListener {

    void onPlaybackParametersChanged(PlaybackParameters params);
}
