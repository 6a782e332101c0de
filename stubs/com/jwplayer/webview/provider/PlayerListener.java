// JW Player SDK stand-in (SDK not served): listener a provider releases when it is done.
package com.jwplayer.webview.provider;

public interface PlayerListener {
    void release();
}
