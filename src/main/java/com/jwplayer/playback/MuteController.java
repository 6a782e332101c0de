/*
 * Mutes or unmutes the web player by script and mirrors the setting into the player model.
 */
package com.jwplayer.playback;

import app.bridge.PlayerModel;

import com.longtailvideo.jwplayer.core.ScriptRunner;

public final class MuteController
{
    public final ScriptRunner scriptRunner;
    private final PlayerModel playbackState;

    public MuteController(ScriptRunner scriptRunner, PlayerModel playbackState)
    {
        this.scriptRunner = scriptRunner;
        this.playbackState = playbackState;
    }

    public final void setMuted(boolean mute)
    {
        this.scriptRunner.execute(String.format("playerInstance.setMute(%s);", Boolean.valueOf(mute)), true, true);
        // The model is updated right after the script call, without waiting for the web player to
        // confirm.
        this.playbackState.setMuted(mute);
    }
}
