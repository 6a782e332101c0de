// JW Player SDK stand-in (SDK not served): opens and closes the settings menu.
package com.jwplayer.ui;

public interface SettingsMenuController {
    boolean isMenuVisible();

    void setMenuVisible(boolean visible);

    void openCaptionsMenu();

    void openPlaybackRatesMenu();
}
