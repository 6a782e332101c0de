/*
 * Routes the picture-in-picture open and close events. dispatch reads the type's constant name,
 * casts the event to PipOpenEvent or PipCloseEvent and calls each listener of the given set in
 * iteration order. No state is kept between calls.
 */
package app.events;

import android.os.Handler;

import com.jwplayer.pub.api.events.Event;
import com.jwplayer.pub.api.events.PipCloseEvent;
import com.jwplayer.pub.api.events.PipOpenEvent;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;

import java.util.Set;

import eventbus.EventBus;

/**
 * Carries the picture-in-picture OPEN and CLOSE events to their VideoPlayerEvents listeners.
 */
public final class DisplayModel extends EventBus {

    public DisplayModel(Handler handler) {
        super(handler);
    }

    @Override
    public final void dispatch(Enum eventType, Set eventListeners, Event event) {
        // Listeners may be registered with either enum of these event types, so the type is
        // matched by constant name. Other types reach no listener.
        switch (eventType.name()) {
            case "OPEN":
                // A mismatch between the type and the event class throws ClassCastException before
                // any listener runs. One example is OPEN sent with a PipCloseEvent.
                PipOpenEvent pipOpenEvent = (PipOpenEvent) event;
                // Elements are cast as the loop reaches them, so a listener of another type fails
                // after the earlier ones were called.
                for (VideoPlayerEvents.OnPipOpenListener eventListener : (Set<VideoPlayerEvents.OnPipOpenListener>)(Set<?>) eventListeners) {
                    eventListener.onPipOpen(pipOpenEvent);
                }
                break;
            // CLOSE listeners must implement OnPipCloseListener. An exception from any of them
            // leaves the rest uncalled.
            case "CLOSE":
                PipCloseEvent pipCloseEvent = (PipCloseEvent) event;
                for (VideoPlayerEvents.OnPipCloseListener eventListener : (Set<VideoPlayerEvents.OnPipCloseListener>)(Set<?>) eventListeners) {
                    eventListener.onPipClose(pipCloseEvent);
                }
                break;
        }
    }
}
