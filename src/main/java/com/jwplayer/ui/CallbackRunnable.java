/*
 * Wraps an AutoHideController in a Runnable so a Handler can post it; running it passes that
 * controller to AutoHideController.onHideTimeout.
 */
package com.jwplayer.ui;

public final class CallbackRunnable implements Runnable {
    public final int action;
    public final AutoHideController callbacks;

    public CallbackRunnable(AutoHideController autoHideController, int i) {
        this.action = i;
        this.callbacks = autoHideController;
    }

    @Override
    public final void run() {
        int i = this.action;
        AutoHideController.onHideTimeout(this.callbacks);
    }
}
