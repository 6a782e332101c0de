/*
 * Routes LiveData updates to one of eight MenuView handlers chosen by the construction-time index.
 * Each value is cast to the handler's type first: Booleans, a QualityLevel, a String, a UiGroup,
 * or a HashMap. The index has to match the LiveData's value type, or the cast throws
 * ClassCastException on the first update.
 */
package com.jwplayer.ui.views;

import androidx.lifecycle.Observer;

import com.jwplayer.pub.api.UiGroup;
import com.jwplayer.pub.api.media.adaptive.QualityLevel;

import java.util.HashMap;

// Forwards an observed value to the MenuView handler picked by caseIndex.
public final class MenuViewObserver implements Observer {
    public final int caseIndex;
    public final MenuView menuView;
    public MenuViewObserver(
            MenuView menuView, int i) {
        this.caseIndex = i;
        this.menuView = menuView;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        final MenuView menuView = this.menuView;
        switch (this.caseIndex) {
            case 0:
                MenuView.onBooleanChanged0(menuView, (Boolean) obj);
                return;
            case 1:
                MenuView.onBooleanChanged1(menuView, (Boolean) obj);
                return;
            case 2:
                // Index 2 expects a QualityLevel.
                MenuView.onQualityLevelChanged(menuView, (QualityLevel) obj);
                return;
            case 3:
                MenuView.onStringChanged(menuView, (String) obj);
                return;
            case 4:
                MenuView.onBooleanChanged4(menuView, (Boolean) obj);
                return;
            case 5:
                MenuView.onBooleanChanged5(menuView, (Boolean) obj);
                return;
            case 6:
                // Index 6 expects a UiGroup.
                MenuView.onUiGroupChanged(menuView, (UiGroup) obj);
                return;
            default:
                // The default expects a raw HashMap. Key and value types are not checked here, so
                // a mismatch shows up only where the handler reads the entries.
                MenuView.onMapChanged(menuView, (HashMap) obj);
                return;
        }
    }
}
