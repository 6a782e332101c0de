// JW Player SDK stand-in (SDK not served): view model of the error overlay.
package com.jwplayer.pub.ui.viewmodels;

import androidx.lifecycle.LiveData;

public interface ErrorViewModel {
    LiveData getErrorCode();

    LiveData getErrorMessage();
}
