// JW Player SDK stand-in (SDK not served): playback session of a provider.
package com.jwplayer.webview.provider;

public interface PlaybackSessionManager {
    /** The provider that now plays. */
    void setActivePlayer(Object player);
}
