/*
 * Routes player events to listeners grouped by event-type enum, and delivery always happens on the
 * handler's looper thread. Listeners may register from any thread: each per-type set is created
 * lazily in a concurrent map and is copy-on-write. dispatch takes a snapshot of the listeners and
 * either calls the abstract dispatch at once or posts it, so later additions and removals don't
 * change that delivery.
 */
package eventbus;

import android.os.Handler;
import android.os.Looper;

import com.jwplayer.pub.api.events.Event;
import com.jwplayer.pub.api.events.EventListener;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Player events by type: listeners register for an event type, and each event reaches the
 * listeners of its type on the handler's thread. Subclasses call each listener through its own
 * interface in {@link #dispatch(Enum, Set, Event)}.
 */
public abstract class EventBus {

    private final Handler handler;
    /**
     * Raw Enum keys let each subclass use its own event-type enum. An entry stays once it is
     * created, even after it becomes empty.
     */
    private final Map<Enum, Set<EventListener>> listeners = new ConcurrentHashMap<>();

    public EventBus(Handler handler) {
        this.handler = handler;
    }

    /** Registers listener for eventType; false when it was registered already. */
    public boolean addListener(Enum eventType, EventListener listener) {
        Set<EventListener> typeListeners = listeners.get(eventType);
        if (typeListeners == null) {
            // putIfAbsent followed by a fresh read makes two threads racing on a new type add to
            // the same set.
            listeners.putIfAbsent(eventType, new CopyOnWriteArraySet<>());
            typeListeners = listeners.get(eventType);
        }
        return typeListeners.add(listener);
    }

    /** Unregisters listener from eventType; false when it was not registered. */
    public boolean removeListener(Enum eventType, EventListener listener) {
        Set<EventListener> typeListeners = listeners.get(eventType);
        return typeListeners != null && typeListeners.remove(listener);
    }

    /**
     * Sends event to the listeners registered for eventType now: at once when called on the
     * handler's thread, else posted to it.
     */
    public void dispatch(final Enum eventType, final Event event) {
        Set<EventListener> typeListeners = listeners.get(eventType);
        if (typeListeners == null || typeListeners.isEmpty()) {
            return;
        }
        // An absent or empty type has already returned without copying or posting. The copy fixes
        // the recipients even if the delivery is posted to run later.
        final Set<EventListener> snapshot = Collections.unmodifiableSet(new LinkedHashSet<>(typeListeners));
        if (Looper.myLooper() == handler.getLooper()) {
            dispatch(eventType, snapshot, event);
        } else {
            handler.post(() -> dispatch(eventType, snapshot, event));
        }
    }

    /** Calls each listener of the set with the event, through the listener type of eventType. */
    public abstract void dispatch(Enum eventType, Set eventListeners, Event event);
}
