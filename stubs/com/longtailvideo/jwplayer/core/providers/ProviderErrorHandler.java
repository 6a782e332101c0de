// JW Player SDK stand-in (SDK not served): turns provider failures into error events (web-player wiring, unused here).
package com.longtailvideo.jwplayer.core.providers;

public class ProviderErrorHandler {
    /** The dispatcher it is wired to is not used by this stand-in. */
    public ProviderErrorHandler(Object dispatcher) {
    }
}
