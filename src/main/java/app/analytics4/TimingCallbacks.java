/*
 * Hooks for starting the setup timer and for pausing and resuming the stored timers.
 */
package app.analytics4;

public interface TimingCallbacks {
    void markSetup();
    void pause();
    void resume();
}
