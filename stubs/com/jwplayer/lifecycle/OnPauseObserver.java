// JW Player SDK stand-in (SDK not served): observer of the host pausing.
package com.jwplayer.lifecycle;

public interface OnPauseObserver {
    void onPause();
}
