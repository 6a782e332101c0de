// JW Player SDK stand-in (SDK not served): shows and hides the control layer.
package com.jwplayer.ui;

public interface UiLayerRegistry {
    void displayUi();

    void dismissUi();
}
