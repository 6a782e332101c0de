/*
 * Captures url, MIME type, DRM token, start time, autostart flag and rate as final fields. When
 * run, it forwards them in that order, unchanged, to the setSource of the bridge's wrapped player.
 */
package com.longtailvideo.jwplayer.playback.controller;

/**
 * Passes a new source to the player on the handler's thread.
 */
public final class SetSourceTask
    implements Runnable
{
    public final WebPlayerBridge target;

    public final String url;
    public final String mimeType;
    public final String drmToken;

    /**
     * Start time and rate stay floats as received from script; nothing here checks or converts
     * them.
     */
    public final float startTime;
    public final boolean autoStart;
    public final float rate;


    public SetSourceTask(WebPlayerBridge bridge, String url, String mimeType, String drmToken, float startTime, boolean autoStart, float rate)
    {
        this.target = bridge;
        this.url = url;
        this.mimeType = mimeType;
        this.drmToken = drmToken;
        this.startTime = startTime;
        this.autoStart = autoStart;
        this.rate = rate;
    }


    public final void run()
    {
        target.player.setSource(url, mimeType, drmToken, startTime, autoStart, rate);
    }   
}
