/*
 * A Runnable holding the init arguments captured when it is built, which calls the bridge's player
 * with them on whatever thread runs it. All four fields are final, so a posted task always uses
 * the values it was made with.
 */
package tasks;

import com.longtailvideo.jwplayer.playback.controller.WebPlayerBridge;

/**
 * Passes the page's init request to the player on the handler's thread.
 */
public final class InitTask implements Runnable {
    public final WebPlayerBridge target;
    public final String source;
    public final String mimeType;
    public final int position;

    public InitTask(WebPlayerBridge bridge, String source, String mimeType, int position) {
        this.target = bridge;
        this.source = source;
        this.mimeType = mimeType;
        this.position = position;
    }

    @Override
    public final void run() {
        // Calls the bridge's wrapped player, since calling the bridge itself would post again.
        target.player.init(source, mimeType, position);
    }
}
