// JW Player SDK stand-in (SDK not served): view model of the playlist overlay.
package com.jwplayer.ui.viewmodels;

public class PlaylistViewModel extends BaseUiViewModel {
    /** The player parts it is wired to are not used: this stand-in draws no SDK playlist. */
    public PlaylistViewModel(Object... playerParts) {
    }

    /** The playlist was opened (the reasons are for analytics). */
    public void onOpened(String reason, String interactionReason) {
        setUiLayerVisibility(Boolean.TRUE);
    }

    /** The playlist was closed. */
    public void onClosed(String reason) {
        setUiLayerVisibility(Boolean.FALSE);
    }
}
