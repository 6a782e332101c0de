// JW Player SDK stand-in (SDK not served): optional player plugins (web bridge).
package com.longtailvideo.jwplayer.o;

public enum n_2 {
    IMA("com.google.ads.interactivemedia.v3.api.ImaSdkFactory"),
    CHROMECAST("com.google.android.gms.cast.framework.CastContext");

    /** Class whose presence shows the plugin is bundled. */
    public final String c;
    /** Set once the class was found. */
    public boolean d;

    n_2(String className) {
        this.c = className;
    }
}
