/*
 * Wraps one web view lifecycle call so that PlayerController can post it to its main handler, with
 * the action code fixed at construction.
 */
package app.bridge;

/** Runs a web view lifecycle call: 0 destroys, 1 resumes, anything else pauses. */
public final class PlayerLifecycleTask implements Runnable {
    /**
     * PlayerController passes 0 from its destroy callback, 1 from resume and 2 from pausePlayback.
     */
    public final int action;
    public final PlayerController player;

    @Override
    public final void run() {
        int action = this.action;
        PlayerController playerController = this.player;
        switch (action) {
            case 0:
                playerController.webView.destroy();
                return;
            case 1:
                playerController.webView.onResume();
                return;
            default:
                playerController.webView.onPause();
                return;
        }
    }

    public PlayerLifecycleTask(PlayerController playerController, int action) {
        this.action = action;
        this.player = playerController;
    }
}
