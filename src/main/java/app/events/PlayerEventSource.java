/*
 * Routes the player setup events to their listeners. SETUP goes to the core setup package's
 * OnSetupListener, while READY and SETUP_ERROR go to VideoPlayerEvents listeners. dispatch casts
 * the event to the class of the matched case and calls each listener of the given set in iteration
 * order. No state is kept between calls.
 */
package app.events;

import android.os.Handler;

import com.jwplayer.core.setup.events.SetupEvent;
import com.jwplayer.core.setup.events.SetupEvents;
import com.jwplayer.pub.api.events.Event;
import com.jwplayer.pub.api.events.ReadyEvent;
import com.jwplayer.pub.api.events.SetupErrorEvent;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;

import java.util.Set;

import eventbus.EventBus;

/**
 * Carries the player setup events (setup, ready, setup error) to their listeners.
 */
public final class PlayerEventSource extends EventBus {

    public PlayerEventSource(Handler handler) {
        super(handler);
    }

    @Override
    public final void dispatch(Enum eventType, Set eventListeners, Event event) {
        // Listeners may be registered with either enum of these event types, so the type is
        // matched by constant name. Other types reach no listener.
        switch (eventType.name()) {
            case "SETUP":
                // SETUP needs a SetupEvent from the core setup package. Any other class throws
                // ClassCastException before the loop starts.
                SetupEvent setupEvent = (SetupEvent) event;
                // Elements are cast only as they are reached, so a listener of another type fails
                // after the earlier ones ran.
                for (SetupEvents.OnSetupListener eventListener : (Set<SetupEvents.OnSetupListener>)(Set<?>) eventListeners) {
                    eventListener.onSetup(setupEvent);
                }
                break;
            case "READY":
                // READY needs a ReadyEvent, with the same cast rule as SETUP.
                ReadyEvent readyEvent = (ReadyEvent) event;
                for (VideoPlayerEvents.OnReadyListener eventListener : (Set<VideoPlayerEvents.OnReadyListener>)(Set<?>) eventListeners) {
                    eventListener.onReady(readyEvent);
                }
                break;
            case "SETUP_ERROR":
                // SETUP_ERROR needs a SetupErrorEvent. A mismatch throws before any error listener
                // is called.
                SetupErrorEvent setupErrorEvent = (SetupErrorEvent) event;
                for (VideoPlayerEvents.OnSetupErrorListener eventListener : (Set<VideoPlayerEvents.OnSetupErrorListener>)(Set<?>) eventListeners) {
                    // An exception thrown by one listener leaves the later listeners without the
                    // event.
                    eventListener.onSetupError(setupErrorEvent);
                }
                break;
        }
    }
}
