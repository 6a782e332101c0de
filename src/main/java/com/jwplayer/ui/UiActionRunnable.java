/*
 * Bundles a target object with an action code so UiManager work can be posted to a Handler and run
 * later on its thread. The code also decides how the target is cast, so callers must pair them:
 * codes 0 to 2 need a BaseUiViewModel, any other code needs the UiManager itself.
 */
package com.jwplayer.ui;

import com.jwplayer.ui.viewmodels.BaseUiViewModel;

public final class UiActionRunnable implements Runnable {
    public final int action;
    public final Object target;

    public UiActionRunnable(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    // Actions: 0 casting menu, 1 captions submenu, 2 playback submenu, otherwise build the UI groups
    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                UiManager.showCastingLayer((BaseUiViewModel) this.target);
                return;
            case 1:
                UiManager.showCaptionsSubmenuLayer((BaseUiViewModel) this.target);
                return;
            case 2:
                UiManager.showPlaybackSubmenuLayer((BaseUiViewModel) this.target);
                return;
            default:
                // UiManager's constructor posts code 3 with itself as target to land here; any
                // other target type would throw ClassCastException.
                UiManager.buildUiGroupsAsync((UiManager) this.target);
                return;
        }
    }
}
