// JW Player SDK stand-in (SDK not served): session callbacks of a provider.
package com.jwplayer.webview.provider;

public interface SessionManager2 {
}
