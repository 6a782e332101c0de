// JW Player SDK stand-in (SDK not served): view model of the captions menu.
package com.jwplayer.pub.ui.viewmodels;

import androidx.lifecycle.LiveData;

import com.jwplayer.pub.api.media.captions.Caption;

public interface CaptionsMenuViewModel {
    LiveData<Boolean> isMenuIconVisible();

    void onItemSelected(Caption item);
}
