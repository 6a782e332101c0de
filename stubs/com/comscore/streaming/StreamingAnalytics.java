// Stand-in for comScore's StreamingAnalytics: a playback measurement session; nothing is sent anywhere.
package com.comscore.streaming;

public class StreamingAnalytics {
    private final StreamingConfiguration configuration = new StreamingConfiguration();
    private int playbackSessions;
    private String state = "idle";

    /** Starts a new playback session; the events of the previous one end with it. */
    public void createPlaybackSession() {
        playbackSessions++;
        state = "idle";
    }

    public StreamingConfiguration getConfiguration() {
        return configuration;
    }

    public void notifyPlay() {
        state = "playing";
    }

    public void notifyPause() {
        state = "paused";
    }

    public void notifyBufferStart() {
        state = "buffering";
    }

    /** Buffering ended: playback goes on. */
    public void notifyBufferStop() {
        state = "playing";
    }

    public void notifySeekStart() {
        state = "seeking";
    }

    public void notifyEnd() {
        state = "ended";
    }
}
