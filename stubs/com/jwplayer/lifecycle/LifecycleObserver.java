// JW Player SDK stand-in (SDK not served): a part that follows the host lifecycle; it overrides the callbacks it needs.
package com.jwplayer.lifecycle;

public interface LifecycleObserver {
    default void onCreate() {
    }

    default void onResume() {
    }

    default void onPause() {
    }

    default void onStop() {
    }

    default void onDestroy() {
    }

    default void destroy() {
    }
}
