// Open Measurement SDK stand-in (JW Player's bundled copy, not served): the device volume reported to measurement.
package com.iab.omid.library.jwplayer.c;

public final class f_2 {
    private static final f_2 INSTANCE = new f_2();

    /** Device volume, 0 to 1. */
    public float a = 1f;

    private f_2() {
    }

    public static f_2 a() {
        return INSTANCE;
    }
}
