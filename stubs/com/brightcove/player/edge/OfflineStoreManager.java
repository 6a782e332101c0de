// Stand-in for the Brightcove player SDK's OfflineStoreManager: the store of downloaded media, which stays empty here.
package com.brightcove.player.edge;

import android.content.Context;

public final class OfflineStoreManager {
    private static OfflineStoreManager instance;

    private OfflineStoreManager() {
    }

    /**
     * The context is ignored and nothing is opened, unlike the SDK store.
     */
    public static synchronized OfflineStoreManager getInstance(Context context) {
        if (instance == null) {
            instance = new OfflineStoreManager();
        }
        return instance;
    }
}
