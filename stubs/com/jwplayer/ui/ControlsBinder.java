// JW Player SDK stand-in (SDK not served): control UI part of the web player; binds the controls container to the UI components.
package com.jwplayer.ui;

import android.view.View;

public class ControlsBinder {
    /** Of the web-player parts it is wired to, only the controls container and the UI components are used. */
    public ControlsBinder(Object... webPlayerParts) {
        if (webPlayerParts.length > 2 && webPlayerParts[0] instanceof View && webPlayerParts[2] instanceof UiComponents) {
            ((UiComponents) webPlayerParts[2]).bindControls((View) webPlayerParts[0]);
        }
    }
}
