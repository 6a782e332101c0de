// Stand-in for the Brightcove player SDK's DashUtil: helpers for DASH representations.
package com.brightcove.player.dash;

import androidx.media3.exoplayer.dash.manifest.Representation;

public final class DashUtil {
    private DashUtil() {
    }

    /**
     * Orders representations by bitrate, lowest first.
     */
    public static int a(Representation first, Representation second) {
        return Integer.compare(first.format.bitrate, second.format.bitrate);
    }
}
