// JW Player SDK stand-in (SDK not served): ExoPlayer tuning the player hands to media3.
package com.jwplayer.pub.api;

import androidx.media3.exoplayer.LoadControl;

public interface ExoPlayerSettings {
    LoadControl getLoadControl();

    boolean isChunkLessPreparationEnabled();
}
