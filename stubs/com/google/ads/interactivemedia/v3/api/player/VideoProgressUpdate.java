// Stand-in for the Google IMA SDK's VideoProgressUpdate: a playback position and duration.
package com.google.ads.interactivemedia.v3.api.player;

public class VideoProgressUpdate {
    public static final VideoProgressUpdate VIDEO_TIME_NOT_READY = new VideoProgressUpdate(-1L, -1L);

    private final long currentTimeMs;
    private final long durationMs;

    public VideoProgressUpdate(long currentTimeMs, long durationMs) {
        this.currentTimeMs = currentTimeMs;
        this.durationMs = durationMs;
    }

    /** The duration in seconds. */
    public float getDuration() {
        return durationMs / 1000f;
    }

    @Override
    public String toString() {
        return "VideoProgressUpdate{" + currentTimeMs + "/" + durationMs + " ms}";
    }
}
