// JW Player SDK stand-in (SDK not served): holds or restarts the auto-hide of the control layer.
package com.jwplayer.ui;

public interface UiLayerRegistry {
    void cancelPendingHide();

    void showControls();
}
