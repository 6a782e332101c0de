// JW Player SDK stand-in (SDK not served): the seekable window changed (playback layer name).
package com.jwplayer.ui.seek.events;

import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.ui.models.SeekRange;

public class SeekRangeEvent extends com.jwplayer.core.events.range.SeekRangeEvent {
    public SeekRangeEvent(JWPlayer player, SeekRange seekRange) {
        super(player, seekRange);
    }
}
