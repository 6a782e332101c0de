// JW Player SDK stand-in (SDK not served): view model of the next-up overlay.
package com.jwplayer.ui.models;

public abstract class NextUpViewModel extends UiViewModel {
    public abstract void showOverlay(String reason, String interactionReason);

    public abstract void hideOverlay(String reason);
}
