/*
 * Delivers seek and time events to VideoPlayerEvents listeners. Unlike the EventBus-based
 * dispatchers, it extends BaseEventDispatcher, whose constructor also receives the playlist and
 * advertising dispatchers, and it overrides dispatchEvent instead of dispatch. SEEK, SEEKED and
 * TIME each cast the event to its class and call the matching callback on every listener in the
 * set.
 */
package app.events;

import android.os.Handler;

import com.jwplayer.pub.api.events.Event;
import com.jwplayer.pub.api.events.SeekEvent;
import com.jwplayer.pub.api.events.SeekedEvent;
import com.jwplayer.pub.api.events.TimeEvent;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.f.a.b.p_2;

import java.util.Set;

public final class SeekDispatcher extends BaseEventDispatcher {

    public SeekDispatcher(Handler handler, PlaylistEventDispatcher playlistEventDispatcher, AdvertisingEventDispatcher advertisingEventDispatcher) {
        // The playlist and advertising dispatchers and an empty p_2 array go to
        // BaseEventDispatcher as given. This class keeps no reference to them itself.
        super(handler, playlistEventDispatcher, advertisingEventDispatcher, new p_2[0]);
    }

    @Override
    public final void dispatchEvent(Enum eventType, Set eventListeners, Event event) {
        switch ((p_2) eventType) {
            case SEEK:
                SeekEvent seekEvent = (SeekEvent) event;
                for (VideoPlayerEvents.OnSeekListener eventListener : (Set<VideoPlayerEvents.OnSeekListener>)(Set<?>) eventListeners) {
                    eventListener.onSeek(seekEvent);
                }
                break;
            case SEEKED:
                SeekedEvent seekedEvent = (SeekedEvent) event;
                for (VideoPlayerEvents.OnSeekedListener eventListener : (Set<VideoPlayerEvents.OnSeekedListener>)(Set<?>) eventListeners) {
                    eventListener.onSeeked(seekedEvent);
                }
                break;
            // TIME is handled alongside the two seek cases, so OnTimeListener listeners are
            // reached through this dispatcher.
            case TIME:
                TimeEvent timeEvent = (TimeEvent) event;
                for (VideoPlayerEvents.OnTimeListener eventListener : (Set<VideoPlayerEvents.OnTimeListener>)(Set<?>) eventListeners) {
                    eventListener.onTime(timeEvent);
                }
                break;
        }
    }
}
