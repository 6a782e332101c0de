// Stand-in for the Brightcove player SDK's AbstractOfflineCatalog: the catalog part shared by offline catalogs.
package com.brightcove.player.edge;

import com.brightcove.player.data.Optional;
import com.brightcove.player.event.EventEmitter;

public abstract class AbstractOfflineCatalog extends Catalog {
    protected AbstractOfflineCatalog(EventEmitter eventEmitter, String accountId, String baseUrl, String policy) {
        super(eventEmitter, accountId, baseUrl, policy);
    }

    // Unwraps a looked-up value: the value, or null when the lookup found nothing.
    public static Object a(Optional<?> optional) {
        return optional != null && optional.isPresent() ? optional.get() : null;
    }

    // Whether a lookup found a value.
    public static Boolean n(Optional<?> optional) {
        return optional != null && optional.isPresent();
    }
}
