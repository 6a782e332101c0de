// JW Player SDK stand-in (SDK not served): holds the stream's metadata cues until playback starts, then tells the metadata listeners of each.
package metadata;

import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.events.MetadataCueParsedEvent;
import com.jwplayer.pub.api.media.meta.MetadataCue;
import com.longtailvideo.jwplayer.core.events.types.MetaType;

import java.util.ArrayList;

import eventbus.EventBus;

public class MetadataCueHandler {
    public final EventBus[] dispatchers;
    public final ArrayList<MetadataCue> pendingCues = new ArrayList<>();
    /** Cues are sent at once only while this is set; else they wait in pendingCues. */
    public boolean ready;
    public JWPlayer player;

    public MetadataCueHandler(EventBus... dispatchers) {
        this.dispatchers = dispatchers;
    }

    public void dispatchCue(MetadataCue cue) {
        if (!ready) {
            pendingCues.add(cue);
            return;
        }
        send(cue);
    }

    /** Sends the waiting cues, ready or not, and drops them. */
    public void flush() {
        for (MetadataCue cue : pendingCues) {
            send(cue);
        }
        pendingCues.clear();
    }

    private void send(MetadataCue cue) {
        for (EventBus dispatcher : dispatchers) {
            dispatcher.dispatch(MetaType.METADATA_CUE_PARSED, new MetadataCueParsedEvent(player));
        }
    }
}
