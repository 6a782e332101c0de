package app.player;

import androidx.annotation.NonNull;

/**
 * Position and duration are both int values in milliseconds.
 */
public interface ProgressListener
{
    /**
     * Playback position and duration of the media
     */
    void onProgress(@NonNull AbstractPlayer caller, final int position_ms, final int duration_ms);
}
