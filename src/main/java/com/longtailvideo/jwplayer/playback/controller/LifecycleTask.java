package com.longtailvideo.jwplayer.playback.controller;

/**
 * Runs destroy, load or play for a player.
 */
public final class LifecycleTask
    implements Runnable
{
    public final int operation;
    public final WebPlayer target;

    /**
     * @param target the player the operation is run on.
     * @param operation 0 destroys, 1 loads, any other value plays.
     */
    public LifecycleTask(WebPlayer target, int operation)
    {
        this.operation = operation;
        this.target = target;
    }

    public final void run()
    {
        // Codes 0 and 1 need a WebPlayerBridge target and act on its wrapped player. Any other
        // code needs an ExoPlaybackController target.
        Object delegate = target;

        switch (operation)
        {
        case 0:
            ((WebPlayerBridge)delegate).player.destroy();
            break;
        case 1:
            ((WebPlayerBridge)delegate).player.load();
            break;
        default:
            ((ExoPlaybackController)delegate).play();
            break;
        }
    }
}
