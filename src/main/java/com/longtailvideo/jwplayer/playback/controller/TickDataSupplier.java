/*
 * Defers a player's getWebTickData call until the thread that runs it asks.
 */
package com.longtailvideo.jwplayer.playback.controller;

public final class TickDataSupplier
    implements StringSupplier
{
    public final WebPlayer player;

    public TickDataSupplier(WebPlayer player)
    {
        this.player = player;
    }

    @Override
    public final String execute()
    {
        return player.getWebTickData();
    }
}
