/*
 * Calls every cast listener in the given set, in the set's iteration order, with the CAST event.
 * The event type, the listener set and the event all come in as arguments, and no state is kept
 * between calls.
 */
package app.events;

import android.os.Handler;

import com.jwplayer.pub.api.events.CastEvent;
import com.jwplayer.pub.api.events.Event;
import com.jwplayer.pub.api.events.listeners.CastingEvents;

import java.util.Set;

import eventbus.EventBus;

/**
 * Carries CAST events to CastingEvents.OnCastListener listeners.
 */
public final class CastEventRegistry extends EventBus {

    public CastEventRegistry(Handler handler) {
        super(handler);
    }

    @Override
    public final void dispatch(Enum eventType, Set eventListeners, Event event) {
        // Listeners may be registered with either enum of these event types, so the type is
        // matched by constant name. Other types reach no listener.
        switch (eventType.name()) {
            case "CAST":
                // The event must be a CastEvent. Any other class throws ClassCastException here,
                // before any listener runs.
                CastEvent castEvent = (CastEvent) event;
                // The unchecked cast through Set<?> is checked only per element. A listener of
                // another type therefore throws ClassCastException when the loop reaches it, after
                // the earlier listeners have already run.
                for (CastingEvents.OnCastListener eventListener : (Set<CastingEvents.OnCastListener>)(Set<?>) eventListeners) {
                    // An exception from one listener ends the loop, so the remaining listeners
                    // miss this event.
                    eventListener.onCast(castEvent);
                }
                break;
        }
    }
}
