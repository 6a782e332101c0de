/*
 * Forwards viewability events to VideoPlayerEvents listeners, filtered by a state it is told about
 * separately. onViewableChanged stores the latest viewability, and dispatch for VIEWABLE passes an
 * event on only when its getViewability matches that stored value.
 */
package app.events;

import android.os.Handler;

import app.player.jw.ViewableListener;

import com.jwplayer.pub.api.events.Event;
import com.jwplayer.pub.api.events.ViewableEvent;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.f.a.b.q_2;

import java.util.Set;

import eventbus.EventBus;

public final class ViewableDispatcher extends EventBus implements ViewableListener {

    /**
     * Null until onViewableChanged is first called. Because the field is public, code outside this
     * class can also set or clear it.
     */
    public Boolean viewable = null;

    public ViewableDispatcher(Handler handler) {
        super(handler);
    }

    @Override
    public final void onViewableChanged(boolean viewable) {
        this.viewable = viewable;
    }

    @Override
    public final void dispatch(Enum eventType, Set eventListeners, Event event) {
        switch ((q_2) eventType) {
            case VIEWABLE:
                ViewableEvent viewableEvent = (ViewableEvent) event;
                // For example, after onViewableChanged(true), an event whose getViewability is
                // false is dropped, while one reporting true reaches every listener in the set.
                boolean isViewable = viewableEvent.getViewability();

                // Forward only events that agree with the last reported viewability;
                // nothing is forwarded before the first report.
                if (viewable != null && isViewable == viewable) {
                    for (VideoPlayerEvents.OnViewableListener eventListener : (Set<VideoPlayerEvents.OnViewableListener>)(Set<?>) eventListeners) {
                        eventListener.onViewable(viewableEvent);
                    }
                }
                break;
        }
    }
}
