// JW Player SDK stand-in (SDK not served): the seekable window of a live stream.
package com.jwplayer.pub.api.ui.models;

public class SeekRange {
    private final long start;
    private final long end;
    private final long defaultLivePosition;

    public SeekRange(long start, long end, long defaultLivePosition) {
        this.start = start;
        this.end = end;
        this.defaultLivePosition = defaultLivePosition;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    public long getDefaultLivePosition() {
        return defaultLivePosition;
    }
}
