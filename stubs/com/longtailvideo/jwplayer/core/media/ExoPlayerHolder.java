// JW Player SDK stand-in (SDK not served): holder of the ExoPlayer behind a provider.
package com.longtailvideo.jwplayer.core.media;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

public interface ExoPlayerHolder {
    interface AnalyticsDispatcher {
        void setListener(AnalyticsListener listener);
    }

    AnalyticsDispatcher getAnalyticsDispatcher();
}
