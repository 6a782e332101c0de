// JW Player SDK stand-in (SDK not served): control UI part of the web player; shows, hides and lays out the controls container bound to it.
package com.jwplayer.ui;

import android.view.View;

public class UiComponents extends j_2 {
    private final View[] controls;

    /** The web-player parts it is wired to are not used: the controls come from ControlsBinder. */
    public UiComponents(Object... webPlayerParts) {
        this(new View[1]);
    }

    private UiComponents(View[] controls) {
        super(enabled -> {
            if (controls[0] != null) {
                controls[0].setVisibility(enabled ? View.VISIBLE : View.GONE);
            }
        }, () -> {
            if (controls[0] != null) {
                controls[0].requestLayout();
            }
        });
        this.controls = controls;
    }

    /** The container of the player's controls. */
    public void bindControls(View container) {
        controls[0] = container;
    }
}
