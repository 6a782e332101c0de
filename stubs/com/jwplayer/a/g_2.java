// JW Player SDK stand-in (SDK not served): the native player's playlist position.
package com.jwplayer.a;

public class g_2 extends com.jwplayer.media.NativeRateController {
    /** Source of the playlist index the native player holds. */
    public interface IndexSource {
        int a();
    }

    public final IndexSource a;

    public g_2(IndexSource indexSource) {
        this.a = indexSource;
    }

    /** Whether the native player holds a playlist position. */
    public boolean a() {
        return a != null;
    }
}
