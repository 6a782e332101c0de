// Stand-in for the Brightcove player SDK's EventEmitterImpl: delivers each event at once, in order of registration.
package com.brightcove.player.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EventEmitterImpl implements EventEmitter {
    private final Map<String, LinkedHashMap<Integer, EventListener>> listeners = new HashMap<>();
    private int nextToken = 1;

    public EventEmitterImpl() {
    }

    @Override
    public synchronized int on(String type, EventListener listener) {
        int token = nextToken++;
        LinkedHashMap<Integer, EventListener> forType = listeners.get(type);
        if (forType == null) {
            forType = new LinkedHashMap<>();
            listeners.put(type, forType);
        }
        forType.put(token, listener);
        return token;
    }

    @Override
    public synchronized void off() {
        listeners.clear();
    }

    @Override
    public synchronized void off(String type, int token) {
        LinkedHashMap<Integer, EventListener> forType = listeners.get(type);
        if (forType != null) {
            forType.remove(token);
        }
    }

    @Override
    public void emit(String type) {
        emit(type, null);
    }

    @Override
    public void emit(String type, Map<String, Object> properties) {
        dispatch(new Event(type, properties));
    }

    @Override
    public void request(String type, Map<String, Object> properties, EventListener responseListener) {
        Event event = new Event(type, properties);
        event.responseListener = responseListener;
        dispatch(event);
    }

    @Override
    public void respond(Event event) {
        EventListener responseListener = event.responseListener;
        if (responseListener != null) {
            // A request is answered once; later responses to the same event are dropped.
            event.responseListener = null;
            responseListener.processEvent(event);
        }
    }

    private void dispatch(Event event) {
        List<EventListener> targets;
        synchronized (this) {
            LinkedHashMap<Integer, EventListener> forType = listeners.get(event.getType());
            if (forType == null) {
                return;
            }
            // Copied first, so listeners may add or remove listeners while the event is delivered.
            targets = new ArrayList<>(forType.values());
        }
        // Each listener gets the event in registration order. The SDK's Event also offers
        // stopPropagation() and preventDefault(), and there listeners marked as default run last;
        // this stub has neither, so nothing can cut delivery short.
        for (EventListener listener : targets) {
            listener.processEvent(event);
        }
    }
}
