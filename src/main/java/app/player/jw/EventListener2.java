package app.player.jw;

/**
 * Callback interface for general event notifications.
 */
public interface EventListener2 {
    /**
     * Carries no arguments; implementers keep any needed state themselves.
     */
    void onStart();

    void onEvent(String name, String type);
}
