// JW Player SDK stand-in (SDK not served): command part of the web player; holds the playback provider in use.
package com.jwplayer.internal.providers;

import java.util.List;

public class ProviderManager extends com.jwplayer.b.b.b_2 implements ProviderRegistry {
    /** Starts with the first of the providers it is given; the other web-player parts are not used. */
    public ProviderManager(Object... webPlayerParts) {
        if (webPlayerParts.length > 0 && webPlayerParts[0] instanceof List && !((List) webPlayerParts[0]).isEmpty()) {
            set(((List) webPlayerParts[0]).get(0));
        }
    }
}
