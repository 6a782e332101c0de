// JW Player SDK stand-in (SDK not served): a source listeners can register with by event type.
package com.longtailvideo.jwplayer.core.events.dispatch;

import com.jwplayer.pub.api.events.EventListener;

public interface EventObservable<T extends Enum<T>> {
    boolean addListener(T type, EventListener listener);

    boolean removeListener(T type, EventListener listener);
}
