// JW Player SDK stand-in (SDK not served): a control group view model of the UI manager (wiring only).
package com.jwplayer.ui.viewmodels;

import com.jwplayer.pub.api.UiGroup;

public class SettingsMenuViewModel extends BaseUiViewModel {
    private UiGroup selectedSubmenu;

    /** The player parts it is wired to are not used: this stand-in draws no SDK controls. */
    public SettingsMenuViewModel(Object... playerParts) {
    }

    public void setSelectedSubmenu(UiGroup group) {
        selectedSubmenu = group;
    }
}
