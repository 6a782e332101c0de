// Stand-in for the Brightcove player SDK's AbstractComponent: a part of the player wired to its event emitter.
package com.brightcove.player.event;

public abstract class AbstractComponent {
    protected final EventEmitter eventEmitter;

    public AbstractComponent(EventEmitter eventEmitter, Class<?> componentClass) {
        if (eventEmitter == null) {
            throw new IllegalArgumentException(componentClass.getSimpleName() + " needs an EventEmitter");
        }
        this.eventEmitter = eventEmitter;
    }

    public EventEmitter getEventEmitter() {
        return eventEmitter;
    }

    public int addListener(String type, EventListener listener) {
        return eventEmitter.on(type, listener);
    }
}
