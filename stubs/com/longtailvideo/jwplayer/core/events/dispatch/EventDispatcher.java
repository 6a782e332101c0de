// JW Player SDK stand-in (SDK not served): an event source that also dispatches its events.
package com.longtailvideo.jwplayer.core.events.dispatch;

public interface EventDispatcher<T extends Enum<T>> extends EventObservable<T> {
}
