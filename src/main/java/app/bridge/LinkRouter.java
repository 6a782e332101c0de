package app.bridge;

import com.jwplayer.pub.api.events.listeners.ExternalLinkHandler;

/**
 * Holds the app's handler for the links that the web player opens outside the player.
 */
public final class LinkRouter {
    public ExternalLinkHandler externalLinkHandler;
}
