// Stand-in for the Brightcove player SDK's EventType: names of the player events the app listens to.
package com.brightcove.player.event;

/**
 * Only three event names here; the SDK defines many more.
 */
public final class EventType {
    public static final String COMPLETED = "completed";
    public static final String DID_PLAY = "didPlay";
    public static final String ERROR = "error";

    private EventType() {
    }
}
