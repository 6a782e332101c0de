/*
 * Routes the three quality level event types to their callbacks. dispatch compares the type's
 * constant name with each case, casts the event to that case's class and calls each listener of
 * the given set in iteration order. No state is kept between calls.
 */
package app.events;

import android.os.Handler;

import com.jwplayer.pub.api.events.Event;
import com.jwplayer.pub.api.events.LevelsChangedEvent;
import com.jwplayer.pub.api.events.LevelsEvent;
import com.jwplayer.pub.api.events.VisualQualityEvent;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;

import java.util.Set;

import eventbus.EventBus;

/**
 * Carries the quality level events (levels, levels changed, visual quality) to their VideoPlayerEvents
 * listeners.
 */
public final class LevelsEventRegistry extends EventBus {

    public LevelsEventRegistry(Handler handler) {
        super(handler);
    }

    @Override
    public final void dispatch(Enum eventType, Set eventListeners, Event event) {
        // Listeners may be registered with either enum of these event types, so the type is
        // matched by constant name. Other types reach no listener.
        switch (eventType.name()) {
            // Case labels are compared with String.equals on name(), so a constant must match
            // exactly, case included. A renamed constant would reach no listener.
            case "LEVELS":
                // LEVELS needs a LevelsEvent. Any other class throws ClassCastException before the
                // loop starts.
                LevelsEvent levelsEvent = (LevelsEvent) event;
                // A listener of the wrong type is found only when the loop reaches it, after the
                // earlier listeners have run.
                for (VideoPlayerEvents.OnLevelsListener eventListener : (Set<VideoPlayerEvents.OnLevelsListener>)(Set<?>) eventListeners) {
                    eventListener.onLevels(levelsEvent);
                }
                break;
            case "LEVELS_CHANGED":
                // LEVELS_CHANGED needs a LevelsChangedEvent, with the same cast rule as above.
                LevelsChangedEvent levelsChangedEvent = (LevelsChangedEvent) event;
                for (VideoPlayerEvents.OnLevelsChangedListener eventListener : (Set<VideoPlayerEvents.OnLevelsChangedListener>)(Set<?>) eventListeners) {
                    eventListener.onLevelsChanged(levelsChangedEvent);
                }
                break;
            case "VISUAL_QUALITY":
                // VISUAL_QUALITY needs a VisualQualityEvent. A mismatch throws ClassCastException
                // here.
                VisualQualityEvent visualQualityEvent = (VisualQualityEvent) event;
                for (VideoPlayerEvents.OnVisualQualityListener eventListener : (Set<VideoPlayerEvents.OnVisualQualityListener>)(Set<?>) eventListeners) {
                    // An exception thrown by one listener ends the loop, so the later listeners
                    // miss this event.
                    eventListener.onVisualQuality(visualQualityEvent);
                }
                break;
        }
    }
}
