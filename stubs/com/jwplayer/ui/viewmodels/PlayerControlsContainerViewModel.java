// JW Player SDK stand-in (SDK not served): a control group view model of the UI manager (wiring only).
package com.jwplayer.ui.viewmodels;

public class PlayerControlsContainerViewModel extends BaseUiViewModel {
    /** The player parts it is wired to are not used: this stand-in draws no SDK controls. */
    public PlayerControlsContainerViewModel(Object... playerParts) {
    }

    /** Turns the player controls on or off: the container layer is shown only while they are on. */
    public void setControlsEnabled(boolean enabled) {
        setUiLayerVisibility(enabled);
    }
}
