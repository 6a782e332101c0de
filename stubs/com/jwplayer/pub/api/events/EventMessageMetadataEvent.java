// JW Player SDK stand-in (SDK not served): the "event message metadata" event a player sends to its listeners.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

import java.util.List;

public class EventMessageMetadataEvent extends Event {
    private final List<androidx.media3.extractor.metadata.emsg.EventMessage> eventMessages;

    public EventMessageMetadataEvent(JWPlayer player, List<androidx.media3.extractor.metadata.emsg.EventMessage> eventMessages) {
        super(player);
        this.eventMessages = eventMessages;
    }

    public List<androidx.media3.extractor.metadata.emsg.EventMessage> getEventMessages() {
        return eventMessages;
    }
}
