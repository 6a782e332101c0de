// JW Player SDK stand-in (SDK not served): a playback provider of the web player.
package com.longtailvideo.jwplayer.core.providers;

public interface PlaybackProvider {
}
