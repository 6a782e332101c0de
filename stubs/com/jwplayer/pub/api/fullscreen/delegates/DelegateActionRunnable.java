// JW Player SDK stand-in (SDK not served): the player's posted UI setup task.
package com.jwplayer.pub.api.fullscreen.delegates;

import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.ui.UiManager;

public final class DelegateActionRunnable implements Runnable {
    private final int id;
    private final Object target;
    private final Object arg;

    public DelegateActionRunnable(int id, Object target, Object arg) {
        this.id = id;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        if (id == 3) {
            UiManager.configure((UiManager) target, (PlayerConfig) arg);
            return;
        }
        throw new IllegalStateException("Unknown task " + id);
    }
}
