// JW Player SDK stand-in (SDK not served): observer of the host resuming.
package com.jwplayer.lifecycle;

public interface LifecycleResumeObserver {
    void onResume();
}
