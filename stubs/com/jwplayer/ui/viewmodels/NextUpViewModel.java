// JW Player SDK stand-in (SDK not served): a control group view model of the UI manager (wiring only).
package com.jwplayer.ui.viewmodels;

public class NextUpViewModel extends BaseUiViewModel implements com.jwplayer.ui.HideableLayer {
    /** The player parts it is wired to are not used: this stand-in draws no SDK controls. */
    public NextUpViewModel(Object... playerParts) {
    }

    /** Shows the next-up overlay (the reasons are for analytics). */
    public void showOverlay(String reason, String interactionReason) {
        setUiLayerVisibility(Boolean.TRUE);
    }

    /** Hides the next-up overlay. */
    public void hideOverlay(String reason) {
        setUiLayerVisibility(Boolean.FALSE);
    }
}
