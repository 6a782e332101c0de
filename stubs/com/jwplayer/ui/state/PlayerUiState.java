// JW Player SDK stand-in (SDK not served): UI state fed by the web player's events (wiring only).
package com.jwplayer.ui.state;

public class PlayerUiState {
    /** The web-player parts it is wired to are not used: this stand-in plays through JWPlayerView's player. */
    public PlayerUiState(Object... webPlayerParts) {
    }
}
