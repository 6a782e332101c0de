// JW Player SDK stand-in (SDK not served): view model of the settings menu.
package com.jwplayer.pub.ui.viewmodels;

import androidx.lifecycle.LiveData;

import com.jwplayer.pub.api.UiGroup;

public interface SettingsMenuViewModel {
    LiveData getCurrentPlaybackRate();

    LiveData getCurrentQualityLevel();

    LiveData getHasAtLeastOneVisibleTab();

    LiveData getSelectedSubmenu();

    LiveData getVisibleTabs();

    LiveData isFullscreen();

    LiveData shouldResetMenu();

    boolean isMenuOpen();

    void closeMenu();

    void menuBack();

    void openMenu();

    void setSelectedSubmenu(UiGroup group);

    void setShouldResetMenu(boolean shouldReset);
}
