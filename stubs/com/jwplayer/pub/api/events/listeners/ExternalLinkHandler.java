// JW Player SDK stand-in (SDK not served): opens links the player is asked to open outside it.
package com.jwplayer.pub.api.events.listeners;

public interface ExternalLinkHandler {
    void openWindow(String url);
}
