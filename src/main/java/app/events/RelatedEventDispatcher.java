/*
 * Routes related-content events to RelatedPluginEvents listeners rather than VideoPlayerEvents
 * listeners. dispatch casts the constant to n_2 and maps OPEN, CLOSE and PLAY to RelatedOpenEvent,
 * RelatedCloseEvent and RelatedPlayEvent. For each, it calls the matching callback on every
 * listener in the supplied set.
 */
package app.events;

import android.os.Handler;

import com.jwplayer.pub.api.events.Event;
import com.jwplayer.pub.api.events.RelatedCloseEvent;
import com.jwplayer.pub.api.events.RelatedOpenEvent;
import com.jwplayer.pub.api.events.RelatedPlayEvent;
import com.jwplayer.pub.api.events.listeners.RelatedPluginEvents;
import com.longtailvideo.jwplayer.f.a.b.n_2;

import java.util.Set;

import eventbus.EventBus;

public final class RelatedEventDispatcher extends EventBus {

    public RelatedEventDispatcher(Handler handler) {
        super(handler);
    }

    @Override
    public final void dispatch(Enum eventType, Set eventListeners, Event event) {
        switch ((n_2) eventType) {
            case OPEN:
                RelatedOpenEvent relatedOpenEvent = (RelatedOpenEvent) event;
                for (RelatedPluginEvents.OnRelatedOpenListener eventListener : (Set<RelatedPluginEvents.OnRelatedOpenListener>)(Set<?>) eventListeners) {
                    eventListener.onRelatedOpen(relatedOpenEvent);
                }
                // Each case ends in break, so one event reaches only the listeners of its own
                // constant.
                break;
            case CLOSE:
                RelatedCloseEvent relatedCloseEvent = (RelatedCloseEvent) event;
                for (RelatedPluginEvents.OnRelatedCloseListener eventListener : (Set<RelatedPluginEvents.OnRelatedCloseListener>)(Set<?>) eventListeners) {
                    eventListener.onRelatedClose(relatedCloseEvent);
                }
                break;
            // PLAY here is a constant of n_2 and carries a RelatedPlayEvent. Any other event class
            // makes the cast throw ClassCastException before a listener runs.
            case PLAY:
                RelatedPlayEvent relatedPlayEvent = (RelatedPlayEvent) event;
                for (RelatedPluginEvents.OnRelatedPlayListener eventListener : (Set<RelatedPluginEvents.OnRelatedPlayListener>)(Set<?>) eventListeners) {
                    eventListener.onRelatedPlay(relatedPlayEvent);
                }
                break;
        }
    }
}
