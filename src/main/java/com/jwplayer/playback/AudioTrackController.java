/*
 * Switches the web player's audio track after checking the index against the track list held by
 * the shared PlayerStateTracker.
 */
package com.jwplayer.playback;

import app.bridge.PlayerStateTracker;

import com.longtailvideo.jwplayer.core.ScriptRunner;

import java.util.List;

public final class AudioTrackController
{
    private final ScriptRunner scriptRunner;
    private final PlayerStateTracker playlistHolder;

    public AudioTrackController(ScriptRunner scriptRunner, PlayerStateTracker playlistHolder)
    {
        this.scriptRunner = scriptRunner;
        this.playlistHolder = playlistHolder;
    }

    public final void setAudioTrack(int audioTrack)
    {
        List list = this.playlistHolder.audioTracks;
        // Out-of-range indexes are ignored silently. With three tracks, only 0, 1 and 2 reach the
        // player, and nothing is sent while the list is null.
        if (audioTrack >= 0 && list != null && audioTrack < list.size())
        {
            this.scriptRunner.execute(String.format("playerInstance.%s", String.format("setCurrentAudioTrack(%s);", Integer.valueOf(audioTrack))), true, true);
        }
    }
}
