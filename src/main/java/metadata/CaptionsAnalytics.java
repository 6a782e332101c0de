package metadata;

import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The listeners of the stream's event messages (EMSG metadata). A copy-on-write set, so the
 * player may notify them while listeners are added or removed.
 */
public final class CaptionsAnalytics {
    public final CopyOnWriteArraySet<VideoPlayerEvents.OnEventMessageMetadataListener> listeners =
            new CopyOnWriteArraySet<>();
}
