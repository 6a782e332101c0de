// JW Player SDK stand-in (SDK not served): public view model type of a control group.
package com.jwplayer.pub.ui.viewmodels;

import androidx.lifecycle.LiveData;

public interface NextUpViewModel {
    void closeNextUpView();
    LiveData getNextUpTimeRemaining();
    LiveData getThumbnailUrl();
    LiveData getTitle();
    void playNextPlaylistItem();
    boolean isShowingRelatedNextUps();
}
