// Open Measurement SDK stand-in (JW Player's bundled copy, not served): activation of ad measurement.
package com.iab.omid.library.jwplayer;

import android.content.Context;

public final class a_2 {
    private static boolean active;

    private a_2() {
    }

    /** Activates measurement for the app. */
    public static void a(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Application Context cannot be null");
        }
        active = true;
    }

    /** Whether measurement was activated. */
    public static boolean a() {
        return active;
    }
}
