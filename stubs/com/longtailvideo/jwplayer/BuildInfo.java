// JW Player SDK stand-in (SDK not served): build number and tag of the SDK build.
package com.longtailvideo.jwplayer;

public final class BuildInfo {
    public static final String version = "0";
    public static final String buildTag = "standin";

    private BuildInfo() {
    }
}
