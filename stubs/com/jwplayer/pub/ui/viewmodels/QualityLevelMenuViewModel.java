// JW Player SDK stand-in (SDK not served): public view model type of a control group.
package com.jwplayer.pub.ui.viewmodels;

import androidx.lifecycle.LiveData;

import com.jwplayer.pub.api.media.adaptive.QualityLevel;

public interface QualityLevelMenuViewModel {
    LiveData getVisualQualityLabel();

    void onItemSelected(QualityLevel item);
}
