// JW Player SDK stand-in (SDK not served): session callbacks of a provider.
package com.jwplayer.webview.provider;

public interface SessionManager2 {
    /** The provider whose session is now the active one. */
    void onSessionReady(PlayerListener session);
}
