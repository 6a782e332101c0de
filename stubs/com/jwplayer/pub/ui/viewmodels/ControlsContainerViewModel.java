// JW Player SDK stand-in (SDK not served): view model of the controls container.
package com.jwplayer.pub.ui.viewmodels;

import androidx.lifecycle.LiveData;

public interface ControlsContainerViewModel {
    LiveData isAdPlaying();

    LiveData isSubtitleViewVisible();

    boolean getIsInitialized();

    void dispatchDisplayClick();

    void setSubtitleViewVisibility(boolean visible);
}
