/*
 * Applies one transport command to the given player: operation 0 pauses, 1 plays, and any other
 * value stops. WebPlayerBridge builds it with its wrapped player and passes 2 for stop.
 */
package com.longtailvideo.jwplayer.playback.controller;

/**
 * Runs pause, play or stop on a player.
 */
public final class TransportTask
    implements Runnable
{
    public final int operation;
    public final WebPlayer target;

    
    public TransportTask(WebPlayer player, int operation)
    {
        this.operation = operation;
        this.target = player;
    }

    public final void run()
    {
        Object player = target;

        switch (operation)
        {
            case 0:
                ((WebPlayer) player).pause();
                break;
            case 1:
                ((WebPlayer)player).play();
                break;
            default:
                ((WebPlayer) player).stop();
                break;
        }
    }
}
