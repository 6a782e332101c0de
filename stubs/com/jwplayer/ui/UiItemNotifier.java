// JW Player SDK stand-in (SDK not served): tells controls that a menu opened or closed.
package com.jwplayer.ui;

import java.util.List;

public final class UiItemNotifier {
    private UiItemNotifier() {
    }

    /** While a menu shows outside fullscreen, the other controls are suppressed. */
    public static void notifyMenuVisibility(List<UiItem> items, boolean menuShown) {
        for (UiItem item : items) {
            item.setSuppressed(menuShown);
        }
    }
}
