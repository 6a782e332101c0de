// JW Player SDK stand-in (SDK not served): the seekable window of a live stream changed.
package com.jwplayer.core.events.range;

import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.events.Event;
import com.jwplayer.pub.api.ui.models.SeekRange;

public class SeekRangeEvent extends Event {
    public final SeekRange seekRange;

    public SeekRangeEvent(JWPlayer player, SeekRange seekRange) {
        super(player);
        this.seekRange = seekRange;
    }
}
