// JW Player SDK stand-in (SDK not served): a control group view model of the UI manager (wiring only).
package com.jwplayer.ui.viewmodels;

public class CenterControlsViewModel extends BaseUiViewModel implements com.jwplayer.ui.HideableLayer {
    /** The player parts it is wired to are not used: this stand-in draws no SDK controls. */
    public CenterControlsViewModel(Object... playerParts) {
    }

    /** Puts the center controls back as they are before playback: shown. */
    public void resetOnStop() {
        setUiLayerVisibility(Boolean.TRUE);
    }
}
