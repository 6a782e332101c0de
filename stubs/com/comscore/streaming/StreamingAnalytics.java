// Stand-in for comScore's StreamingAnalytics: a playback measurement session; nothing is sent anywhere.
package com.comscore.streaming;

public class StreamingAnalytics {
    private int playbackSessions;

    /** Starts a new playback session; the events of the previous one end with it. */
    public void createPlaybackSession() {
        playbackSessions++;
    }
}
