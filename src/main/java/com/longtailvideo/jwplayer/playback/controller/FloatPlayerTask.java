/*
 * Carries one float request from WebPlayerBridge and applies it to the bridge's wrapped player
 * when run: operation 0 sets volume, 1 sets playback rate, and any other value seeks.
 */
package com.longtailvideo.jwplayer.playback.controller;

public final class FloatPlayerTask 
implements Runnable 
{
    public final int operation;
    public final WebPlayerBridge target;
    public final float value;


    public FloatPlayerTask(WebPlayerBridge bridge, float value, int op)
    {
        this.operation = op;
        this.target = bridge;
        this.value = value;
    }


    public final void run()
    {
        WebPlayer delegate = target.player;

        switch (operation)
        {
        case 0:
            delegate.volume(value);
            break;
        case 1:
            delegate.setPlaybackRate(value);
            break;
        // The bridge passes 2 for seek; unknown codes also seek.
        default:
            delegate.seek(value);
            break;
        }
    }
}
