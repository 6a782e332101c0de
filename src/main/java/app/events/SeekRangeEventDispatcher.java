/*
 * Delivers seek range events to their listeners. dispatch matches SEEK_RANGE by constant name,
 * casts the event to SeekRangeEvent and calls each listener of the given set in iteration order.
 * No state is kept between calls.
 */
package app.events;

import android.os.Handler;

import com.jwplayer.core.events.range.SeekRangeEvent;
import com.jwplayer.core.events.range.SeekRangeEvents;
import com.jwplayer.pub.api.events.Event;

import java.util.Set;

import eventbus.EventBus;

/**
 * Carries SEEK_RANGE events to SeekRangeEvents.OnSeekRangeListener listeners. PLAYLIST_ITEM_TRANSITION,
 * also sent here, has no listener type and reaches no one.
 */
public final class SeekRangeEventDispatcher extends EventBus {

    public SeekRangeEventDispatcher(Handler handler) {
        super(handler);
    }

    @Override
    public final void dispatch(Enum eventType, Set eventListeners, Event event) {
        // Listeners may be registered with either enum of these event types, so the type is
        // matched by constant name. Other types reach no listener.
        switch (eventType.name()) {
            case "SEEK_RANGE":
                // A SEEK_RANGE type sent with any other event class throws ClassCastException
                // before any listener runs.
                SeekRangeEvent seekRangeEvent = (SeekRangeEvent) event;
                for (SeekRangeEvents.OnSeekRangeListener eventListener : (Set<SeekRangeEvents.OnSeekRangeListener>)(Set<?>) eventListeners) {
                    // Listeners are called one at a time on the caller's thread. An exception from
                    // one of them leaves the rest uncalled.
                    eventListener.onSeekRange(seekRangeEvent);
                }
                break;
        }
    }
}
