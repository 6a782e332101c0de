// JW Player SDK stand-in (SDK not served): an ad break read from a VMAP schedule.
package com.jwplayer.pub.api.media.ads;

public class VmapAdBreak {
    private final String breakId;
    private final String offset;
    private final String tag;

    public VmapAdBreak(String breakId, String offset, String tag) {
        this.breakId = breakId;
        this.offset = offset;
        this.tag = tag;
    }

    public String getBreakId() {
        return breakId;
    }

    public String getOffset() {
        return offset;
    }

    public String getTag() {
        return tag;
    }
}
