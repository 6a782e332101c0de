package app.player.jw;

/**
 * Callback for viewability state changes in the ViewabilityTracker.
 */
public interface ViewableListener {
    /**
     * Receives the same value sent to the web bridge. The value may repeat unchanged, for example
     * after ad-play or ready events.
     */
    void onViewableChanged(boolean visible);
}
