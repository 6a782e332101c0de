/*
 * Delivers fullscreen changes. dispatch casts the constant to o_2 and, for FULLSCREEN, casts the
 * event to FullscreenEvent and calls onFullscreen on each listener in the set.
 */
package app.events;

import android.os.Handler;

import com.jwplayer.pub.api.events.Event;
import com.jwplayer.pub.api.events.FullscreenEvent;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.f.a.b.o_2;

import java.util.Set;

import eventbus.EventBus;

public final class FullscreenDispatcher extends EventBus {

    public FullscreenDispatcher(Handler handler) {
        super(handler);
    }

    @Override
    public final void dispatch(Enum eventType, Set eventListeners, Event event) {
        switch ((o_2) eventType) {
            case FULLSCREEN:
                FullscreenEvent fullscreenEvent = (FullscreenEvent) event;
                for (VideoPlayerEvents.OnFullscreenListener eventListener : (Set<VideoPlayerEvents.OnFullscreenListener>)(Set<?>) eventListeners) {
                    // An exception thrown by one listener ends the loop, so listeners later in
                    // iteration order miss this event.
                    eventListener.onFullscreen(fullscreenEvent);
                }
                break;
        }
    }
}
