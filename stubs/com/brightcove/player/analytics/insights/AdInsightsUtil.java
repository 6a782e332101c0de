// Stand-in for the Brightcove player SDK's AdInsightsUtil: helpers for ad insight records.
package com.brightcove.player.analytics.insights;

import android.graphics.Rect;
import android.view.View;

public final class AdInsightsUtil {
    private AdInsightsUtil() {
    }

    public static long millisToSeconds(long millis) {
        return millis / 1000L;
    }

    /**
     * Whether the ad container is on screen, at least in part.
     */
    public static boolean isAdDisplayContainerShown(View container) {
        return container != null && container.isShown() && container.getGlobalVisibleRect(new Rect());
    }
}
