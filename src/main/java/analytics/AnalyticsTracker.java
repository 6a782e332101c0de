package analytics;

import app.bridge.WebViewPlayerBridge;

/**
 * Passes the recommendations feed analytics events (feed shown, feed click, playlist) on to the
 * player in the web view. Events are passed on only once onStart has been called by the related
 * content setup.
 */
public final class AnalyticsTracker {
    public final WebViewPlayerBridge bridge;
    public boolean started;

    public AnalyticsTracker(WebViewPlayerBridge bridge) {
        this.bridge = bridge;
    }

    public final void onStart() {
        this.started = true;
    }

    /**
     * data is the event's JSON text; it becomes the payload of a playerInstance.trigger call, e.g.
     * playerInstance.trigger('feedShown', {...});.
     */
    public final void onEvent(String name, String data) {
        if (!this.started) {
            return;
        }
        this.bridge.a(String.format("playerInstance.%s", String.format("trigger('%s', %s);", name, data)), true, true);
    }
}
