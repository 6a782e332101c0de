// JW Player SDK stand-in (SDK not served): public view model type of a control group.
package com.jwplayer.pub.ui.viewmodels;

import androidx.lifecycle.LiveData;

public interface OverlayViewModel {
    LiveData getDescription();
    LiveData getImageUrl();
    LiveData getTitle();
    LiveData isDescriptionVisible();
    LiveData isTitleVisible();
}
