/*
 * Holds only the shared listener set. Adding, removing and notifying all happen on this set from
 * outside the class.
 */
package metadata;

import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The listeners of the in-playlist timed metadata (ID3 and program date cues). A copy-on-write
 * set, so the player may notify them while listeners are added or removed.
 */
public final class TimedMetadataHolder {
    public final CopyOnWriteArraySet<VideoPlayerEvents.OnInPlaylistTimedMetadataListener> listeners =
            new CopyOnWriteArraySet<>();
}
