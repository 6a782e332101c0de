// JW Player SDK stand-in (SDK not served): the VMAP data of an ad impression.
package com.jwplayer.pub.api.media.ads;

public class VmapInfo {
    private final String breakId;
    private final String offset;

    public VmapInfo(String breakId, String offset) {
        this.breakId = breakId;
        this.offset = offset;
    }

    public String getBreakId() {
        return breakId;
    }

    public String getOffset() {
        return offset;
    }
}
