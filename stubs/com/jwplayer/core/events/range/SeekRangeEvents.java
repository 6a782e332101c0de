// JW Player SDK stand-in (SDK not served): listener of seek range changes.
package com.jwplayer.core.events.range;

import com.jwplayer.pub.api.events.EventListener;

public interface SeekRangeEvents {
    interface OnSeekRangeListener extends EventListener {
        void onSeekRange(SeekRangeEvent event);
    }
}
