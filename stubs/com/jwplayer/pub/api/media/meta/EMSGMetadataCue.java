// JW Player SDK stand-in (SDK not served): a cue of event-message (emsg) metadata.
package com.jwplayer.pub.api.media.meta;

import androidx.media3.extractor.metadata.emsg.EventMessage;

import java.util.List;

public class EMSGMetadataCue implements MetadataCue {
    private final List<EventMessage> eventMessages;

    public EMSGMetadataCue(List<EventMessage> eventMessages) {
        this.eventMessages = eventMessages;
    }

    public List<EventMessage> getEventMessages() {
        return eventMessages;
    }
}
