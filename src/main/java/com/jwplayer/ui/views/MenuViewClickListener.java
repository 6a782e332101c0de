/*
 * Turns a click into a call to one of six static MenuView click handlers. The handler is chosen by
 * an index fixed at construction, so one listener class can serve every clickable view in the
 * menu.
 */
package com.jwplayer.ui.views;

import android.view.View;

// Forwards a click to the MenuView handler picked by caseIndex.
public final class MenuViewClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final MenuView menuView;
    public MenuViewClickListener(
            MenuView menuView, int i) {
        this.caseIndex = i;
        this.menuView = menuView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        final MenuView menuView = this.menuView;
        // Indexes 0 to 4 map straight to onViewClicked0 through onViewClicked4, and the clicked
        // view is passed through unchanged.
        switch (this.caseIndex) {
            case 0:
                MenuView.onViewClicked0(menuView, view);
                return;
            case 1:
                MenuView.onViewClicked1(menuView, view);
                return;
            case 2:
                MenuView.onViewClicked2(menuView, view);
                return;
            case 3:
                MenuView.onViewClicked3(menuView, view);
                return;
            case 4:
                MenuView.onViewClicked4(menuView, view);
                return;
            // Any index outside 0 to 4 reaches onViewClicked5, so an out-of-range index still does
            // something rather than nothing.
            default:
                MenuView.onViewClicked5(menuView, view);
                return;
        }
    }
}
