/*
 * Routes caption events to VideoPlayerEvents listeners. In each of its three cases, dispatch casts
 * the event to its concrete class: CaptionsListEvent, CaptionsChangedEvent or CaptionTextEvent. It
 * then calls the matching callback on every listener in the set given for that constant.
 */
package app.events;

import android.os.Handler;

import com.jwplayer.pub.api.events.CaptionTextEvent;
import com.jwplayer.pub.api.events.CaptionsChangedEvent;
import com.jwplayer.pub.api.events.CaptionsListEvent;
import com.jwplayer.pub.api.events.Event;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.f.a.b.d_2;

import java.util.Set;

import eventbus.EventBus;

public final class CaptionsDispatcher extends EventBus {

    public CaptionsDispatcher(Handler handler) {
        super(handler);
    }

    @Override
    public final void dispatch(Enum eventType, Set eventListeners, Event event) {
        // A null eventType throws NullPointerException here. A constant outside the three cases
        // returns without notifying anyone.
        switch ((d_2) eventType) {
            case CAPTIONS_LIST:
                CaptionsListEvent captionsListEvent = (CaptionsListEvent) event;
                for (VideoPlayerEvents.OnCaptionsListListener eventListener : (Set<VideoPlayerEvents.OnCaptionsListListener>)(Set<?>) eventListeners) {
                    eventListener.onCaptionsList(captionsListEvent);
                }
                break;
            case CAPTIONS_CHANGED:
                CaptionsChangedEvent captionsChangedEvent = (CaptionsChangedEvent) event;
                for (VideoPlayerEvents.OnCaptionsChangedListener eventListener : (Set<VideoPlayerEvents.OnCaptionsChangedListener>)(Set<?>) eventListeners) {
                    eventListener.onCaptionsChanged(captionsChangedEvent);
                }
                break;
            case CAPTION_TEXT:
                CaptionTextEvent captionTextEvent = (CaptionTextEvent) event;
                // Because the set cast is unchecked, a listener of another interface only fails
                // here, as ClassCastException, after earlier listeners in the set have already
                // been called.
                for (VideoPlayerEvents.OnCaptionTextListener eventListener : (Set<VideoPlayerEvents.OnCaptionTextListener>)(Set<?>) eventListeners) {
                    eventListener.onCaptionText(captionTextEvent);
                }
                break;
        }
    }
}
