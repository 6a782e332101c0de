// JW Player SDK stand-in (SDK not served): a control group view model of the UI manager (wiring only).
package com.jwplayer.ui.viewmodels;

import com.jwplayer.pub.api.JWPlayer;

public class ControlbarViewModel extends BaseUiViewModel implements com.jwplayer.ui.HideableLayer,
        JWPlayer.PlayerInitializationListener {
    private JWPlayer player;
    /** Set while the player is stopped. */
    public boolean stopped;

    /** The player parts it is wired to are not used: this stand-in draws no SDK controls. */
    public ControlbarViewModel(Object... playerParts) {
    }

    /** Takes the player whose controls these are. */
    @Override
    public void onPlayerInitialized(JWPlayer player) {
        this.player = player;
    }
}
