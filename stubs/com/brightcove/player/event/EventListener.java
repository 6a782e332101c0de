// Stand-in for the Brightcove player SDK's EventListener: a callback for one event type.
package com.brightcove.player.event;

public interface EventListener {
    void processEvent(Event event);
}
