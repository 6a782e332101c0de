/*
 * Applies one index to the player wrapped by the given bridge: operation 0 picks a quality level,
 * 1 an audio track, and any other value a subtitles track.
 */
package com.longtailvideo.jwplayer.playback.controller;

/**
 * Executes bridge requests with an integer argument on the handler's thread.
 */
public final class IntPlayerTask
    implements Runnable
{
    public final int operation;
    public final WebPlayerBridge target;
    public final int value;


    public IntPlayerTask(WebPlayerBridge bridge, int value, int op)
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
            delegate.setCurrentQuality(value);
            break;
        case 1:
            delegate.setCurrentAudioTrack(value);
            break;
        // The bridge passes 2 for subtitles; unknown codes also land here.
        default:
            delegate.setSubtitlesTrack(value);
            break;
        }
    }
}
