// JW Player SDK stand-in (SDK not served): caption selection on the local and cast players.
package com.jwplayer.playback;

import com.jwplayer.cast.CastManager;

public class SubtitlesController {
    /** The local player's caption controls. */
    public interface SubtitlesPlayer {
        void setSubtitlesTrack(int index);

        void setSubtitlesLanguage(java.util.Locale language);
    }

    /** Source of the player now in use. */
    public interface PlayerProvider {
        SubtitlesPlayer getPlayer();
    }

    public final PlayerProvider playerProvider;
    /** Null when no cast session can exist. */
    public final CastManager castManager;

    public SubtitlesController(PlayerProvider playerProvider, CastManager castManager) {
        this.playerProvider = playerProvider;
        this.castManager = castManager;
    }
}
