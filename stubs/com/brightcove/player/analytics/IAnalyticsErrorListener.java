// Stand-in for the Brightcove player SDK's IAnalyticsErrorListener: told when sending analytics fails.
package com.brightcove.player.analytics;

public interface IAnalyticsErrorListener {
    void onAnalyticsError(Throwable throwable);
}
