// Stand-in for the Brightcove player SDK's EventEmitter: the bus between the player, its components and the app.
package com.brightcove.player.event;

import java.util.Map;

public interface EventEmitter {
    int on(String type, EventListener listener);

    void off();

    void off(String type, int token);

    void emit(String type);

    void emit(String type, Map<String, Object> properties);

    void request(String type, Map<String, Object> properties, EventListener responseListener);

    void respond(Event event);
}
