// JW Player SDK stand-in (SDK not served): optional player plugins.
package com.longtailvideo.jwplayer.plugins;

public enum PluginType {
    IMA("com.google.ads.interactivemedia.v3.api.ImaSdkFactory"),
    CHROMECAST("com.google.android.gms.cast.framework.CastContext");

    /** Class whose presence shows the plugin is bundled. */
    public final String className;
    /** Set once the class was found. */
    public boolean available;
    /** Set once the plugin was loaded. */
    public boolean loaded;

    PluginType(String className) {
        this.className = className;
    }
}
