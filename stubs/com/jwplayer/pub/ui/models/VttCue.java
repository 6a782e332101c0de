// JW Player SDK stand-in (SDK not served): one cue of a WebVTT chapters or thumbnails file.
package com.jwplayer.pub.ui.models;

public class VttCue implements Comparable<VttCue> {
    private final long startTime;
    private final long endTime;
    private final String text;

    public VttCue(String text, long startTime, long endTime) {
        this.text = text;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getText() {
        return text;
    }

    /** Cues sort by start time. */
    @Override
    public int compareTo(VttCue other) {
        return Long.compare(startTime, other.startTime);
    }
}
