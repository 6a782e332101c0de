// JW Player SDK stand-in (SDK not served): the ad schedule entry an ad event reports.
package com.jwplayer.pub.api.events;

import java.util.List;

public class AdScheduleFromEvent {
    private final int item;
    private final String breakId;
    private final List<String> tags;
    private final String offset;

    public AdScheduleFromEvent(int item, String breakId, List<String> tags, String offset) {
        this.item = item;
        this.breakId = breakId;
        this.tags = tags;
        this.offset = offset;
    }

    public int getItem() {
        return item;
    }

    public String getBreakId() {
        return breakId;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getOffset() {
        return offset;
    }
}
