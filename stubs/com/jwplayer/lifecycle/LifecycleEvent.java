// JW Player SDK stand-in (SDK not served): host lifecycle events a player part can observe.
package com.jwplayer.lifecycle;

public enum LifecycleEvent {
    ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY
}
