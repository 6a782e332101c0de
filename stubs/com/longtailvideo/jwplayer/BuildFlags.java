// JW Player SDK stand-in (SDK not served): build type flags of the SDK.
package com.longtailvideo.jwplayer;

public final class BuildFlags {
    public static final boolean debug = false;
    public static final boolean release = true;

    private BuildFlags() {
    }
}
