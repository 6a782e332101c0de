/*
 * Forwards buffer-change events. dispatch handles its single BUFFER_CHANGE case by casting the
 * event to BufferChangeEvent and calling onBufferChange on each listener in the supplied set, in
 * iteration order.
 */
package app.events;

import android.os.Handler;

import com.jwplayer.pub.api.events.BufferChangeEvent;
import com.jwplayer.pub.api.events.Event;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.f.a.b.c_2;

import java.util.Set;

import eventbus.EventBus;

public final class BufferChangeDispatcher extends EventBus {

    public BufferChangeDispatcher(Handler handler) {
        super(handler);
    }

    @Override
    public final void dispatch(Enum eventType, Set eventListeners, Event event) {
        switch ((c_2) eventType) {
            case BUFFER_CHANGE:
                // A mismatched event class throws ClassCastException here, before any listener is
                // notified.
                BufferChangeEvent bufferChangeEvent = (BufferChangeEvent) event;
                for (VideoPlayerEvents.OnBufferChangeListener eventListener : (Set<VideoPlayerEvents.OnBufferChangeListener>)(Set<?>) eventListeners) {
                    eventListener.onBufferChange(bufferChangeEvent);
                }
                break;
        }
    }
}
