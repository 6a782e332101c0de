// JW Player SDK stand-in (SDK not served): center controls state used by picture-in-picture.
package com.jwplayer.ui.c;

import com.jwplayer.ui.UiManager;

import pip.PipCheck;

public class f_2 extends c_2 {
    /** Action of the picture-in-picture button; null hides it. */
    public PipCheck A;
    /** Cast controls of the center controls. */
    public UiManager.CastingController x;
    private boolean pipAvailable;

    /** Whether picture-in-picture can be entered. */
    public void c(boolean available) {
        pipAvailable = available;
    }

    public boolean isPipAvailable() {
        return pipAvailable;
    }
}
