// JW Player SDK stand-in (SDK not served): the ExoPlayer settings a player starts with.
package com.longtailvideo.jwplayer.player;

import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.LoadControl;

import com.jwplayer.pub.api.ExoPlayerSettings;

public class ExoPlayerSettingImpl implements ExoPlayerSettings {
    private LoadControl loadControl;
    private boolean chunkLessPreparation;

    /** media3's default buffering, built on first use. */
    @Override
    public LoadControl getLoadControl() {
        if (loadControl == null) {
            loadControl = new DefaultLoadControl();
        }
        return loadControl;
    }

    @Override
    public boolean isChunkLessPreparationEnabled() {
        return chunkLessPreparation;
    }
}
