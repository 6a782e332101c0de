/*
 * Routes the three controls event types to their listener callbacks. dispatch picks the case by
 * the type's constant name, casts the event to that case's event class and calls each listener of
 * the given set in iteration order. Nothing is stored between calls, so each call depends only on
 * its three arguments.
 */
package app.events;

import android.os.Handler;

import com.jwplayer.pub.api.events.ControlBarVisibilityEvent;
import com.jwplayer.pub.api.events.ControlsEvent;
import com.jwplayer.pub.api.events.DisplayClickEvent;
import com.jwplayer.pub.api.events.Event;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;

import java.util.Set;

import eventbus.EventBus;

/**
 * Carries the controls events (controls shown or hidden, control bar visibility, display click) to their
 * VideoPlayerEvents listeners.
 */
public final class ControlBarEventBus extends EventBus {

    public ControlBarEventBus(Handler handler) {
        super(handler);
    }

    @Override
    public final void dispatch(Enum eventType, Set eventListeners, Event event) {
        // Listeners may be registered with either enum of these event types, so the type is
        // matched by constant name. Other types reach no listener.
        switch (eventType.name()) {
            case "CONTROLS":
                // The type and the event class must agree. A CONTROLS type paired with any other
                // event class throws ClassCastException before any listener is called.
                ControlsEvent controlsEvent = (ControlsEvent) event;
                // Each element is cast to OnControlsListener only as the loop reaches it. A
                // listener of another type therefore fails partway through, after the earlier
                // listeners ran.
                for (VideoPlayerEvents.OnControlsListener eventListener : (Set<VideoPlayerEvents.OnControlsListener>)(Set<?>) eventListeners) {
                    eventListener.onControls(controlsEvent);
                }
                break;
            case "CONTROLBAR_VISIBILITY":
                // The same pairing rule holds: CONTROLBAR_VISIBILITY needs a
                // ControlBarVisibilityEvent.
                ControlBarVisibilityEvent controlBarVisibilityEvent = (ControlBarVisibilityEvent) event;
                for (VideoPlayerEvents.OnControlBarVisibilityListener eventListener : (Set<VideoPlayerEvents.OnControlBarVisibilityListener>)(Set<?>) eventListeners) {
                    // Listeners run one after another on the caller's thread, so a slow listener
                    // delays every later one.
                    eventListener.onControlBarVisibilityChanged(controlBarVisibilityEvent);
                }
                break;
            case "DISPLAY_CLICK":
                // DISPLAY_CLICK needs a DisplayClickEvent. A mismatched event stops the call
                // before the loop starts.
                DisplayClickEvent displayClickEvent = (DisplayClickEvent) event;
                for (VideoPlayerEvents.OnDisplayClickListener eventListener : (Set<VideoPlayerEvents.OnDisplayClickListener>)(Set<?>) eventListeners) {
                    // An exception thrown by a listener ends the loop, so the later display click
                    // listeners miss the event.
                    eventListener.onDisplayClick(displayClickEvent);
                }
                break;
        }
    }
}
