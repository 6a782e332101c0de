// Stand-in for the Brightcove player SDK's InteractivityAnalyticsRequest: only its error report is used.
package com.brightcove.player.analytics;

import android.util.Log;

public final class InteractivityAnalyticsRequest {
    private InteractivityAnalyticsRequest() {
    }

    public static void a(Throwable throwable) {
        Log.e("InteractivityAnalytics", "Analytics request failed", throwable);
    }
}
