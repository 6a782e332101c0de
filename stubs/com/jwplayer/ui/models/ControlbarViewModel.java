// JW Player SDK stand-in (SDK not served): view model of the control bar.
package com.jwplayer.ui.models;

public abstract class ControlbarViewModel extends UiViewModel {
    /** Set while the player is stopped. */
    public boolean stopped;
}
