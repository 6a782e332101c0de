// JW Player SDK stand-in (SDK not served): view model of the center controls.
package com.jwplayer.ui.models;

public abstract class CenterControlsViewModel extends UiViewModel {
    /** Puts the center controls back as they are before playback. */
    public abstract void resetOnStop();
}
