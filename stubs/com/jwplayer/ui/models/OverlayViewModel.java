// JW Player SDK stand-in (SDK not served): view model of the title overlay.
package com.jwplayer.ui.models;

public abstract class OverlayViewModel extends UiViewModel {
}
