// JW Player SDK stand-in (SDK not served): public view model type of a control group.
package com.jwplayer.pub.ui.viewmodels;

public interface PlaybackRatesMenuViewModel {
    void onItemSelected(String rate);
}
