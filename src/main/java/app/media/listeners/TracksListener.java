package app.media.listeners;

import androidx.media3.common.v2_2;

/**
 * Has a single method for track changes, so it can be a lambda.
 */
public interface TracksListener {

    void onTracksChanged(v2_2 tracks);
}
