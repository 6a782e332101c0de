// JW Player SDK stand-in (SDK not served): observer of the host resuming.
package com.jwplayer.lifecycle;

public interface OnResumeObserver {
    /** Resume needs no work from every observer, so it may be left out. */
    default void onResume() {
    }
}
