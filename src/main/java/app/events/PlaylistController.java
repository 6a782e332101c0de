/*
 * Routes mute and volume events to their VideoPlayerEvents callbacks. dispatch matches the type by
 * constant name, casts the event to MuteEvent or VolumeEvent and calls each listener of the given
 * set in iteration order. It keeps no state between calls.
 */
package app.events;

import android.os.Handler;

import com.jwplayer.pub.api.events.Event;
import com.jwplayer.pub.api.events.MuteEvent;
import com.jwplayer.pub.api.events.VolumeEvent;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;

import java.util.Set;

import eventbus.EventBus;

/**
 * Carries the MUTE and VOLUME events to their VideoPlayerEvents listeners.
 */
public final class PlaylistController extends EventBus {

    public PlaylistController(Handler handler) {
        super(handler);
    }

    @Override
    public final void dispatch(Enum eventType, Set eventListeners, Event event) {
        // Listeners may be registered with either enum of these event types, so the type is
        // matched by constant name. Other types reach no listener.
        switch (eventType.name()) {
            case "MUTE":
                // MUTE needs a MuteEvent. Any other class throws ClassCastException before any
                // listener runs.
                MuteEvent muteEvent = (MuteEvent) event;
                // The unchecked set cast is checked per element, so a listener of another type
                // fails partway through the loop.
                for (VideoPlayerEvents.OnMuteListener eventListener : (Set<VideoPlayerEvents.OnMuteListener>)(Set<?>) eventListeners) {
                    eventListener.onMute(muteEvent);
                }
                break;
            case "VOLUME":
                // VOLUME needs a VolumeEvent. A listener that throws ends the loop, so the later
                // listeners miss the change.
                VolumeEvent volumeEvent = (VolumeEvent) event;
                for (VideoPlayerEvents.OnVolumeListener eventListener : (Set<VideoPlayerEvents.OnVolumeListener>)(Set<?>) eventListeners) {
                    eventListener.onVolume(volumeEvent);
                }
                break;
        }
    }
}
