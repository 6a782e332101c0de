// JW Player SDK stand-in (SDK not served): shows or suppresses a group of controls.
package com.jwplayer.ui;

import java.util.List;

public final class UiItems {
    private UiItems() {
    }

    /** Suppresses the items while they should not show. */
    public static void setVisible(List<UiItem> items, boolean visible) {
        for (UiItem item : items) {
            item.setSuppressed(!visible);
        }
    }
}
