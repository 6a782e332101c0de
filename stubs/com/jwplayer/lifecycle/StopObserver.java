// JW Player SDK stand-in (SDK not served): a part that stops its work while the host is stopped.
package com.jwplayer.lifecycle;

public interface StopObserver {
    default void stopRequests() {
    }

    default void resumeRequests() {
    }
}
