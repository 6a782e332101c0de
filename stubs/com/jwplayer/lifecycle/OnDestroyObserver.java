// JW Player SDK stand-in (SDK not served): observer of the host being destroyed.
package com.jwplayer.lifecycle;

public interface OnDestroyObserver {
    void onDestroy();
}
