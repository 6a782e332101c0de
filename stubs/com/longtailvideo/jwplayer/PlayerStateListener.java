// JW Player SDK stand-in (SDK not served): follows the player once it is initialized.
package com.longtailvideo.jwplayer;

import com.jwplayer.pub.api.JWPlayer;

public class PlayerStateListener implements JWPlayer.PlayerInitializationListener {
    private JWPlayer player;

    /** The dispatchers it is wired to are not used by this stand-in. */
    public PlayerStateListener(Object... dispatchers) {
    }

    @Override
    public void onPlayerInitialized(JWPlayer player) {
        this.player = player;
    }

    public JWPlayer getPlayer() {
        return player;
    }
}
