/*
 * Keeps a thread-safe set of event-message listeners, and remembers the JWPlayer when the player
 * reports itself initialized.
 */
package metadata;

import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The listeners of the stream's event messages (EMSG metadata). A copy-on-write set, so the
 * player may notify them while listeners are added or removed.
 */
public final class CaptionsAnalytics implements JWPlayer.PlayerInitializationListener {
    public final CopyOnWriteArraySet<VideoPlayerEvents.OnEventMessageMetadataListener> listeners =
            new CopyOnWriteArraySet<>();
    /** The player the event messages belong to, known once it is initialized. */
    public JWPlayer player;

    @Override
    public void onPlayerInitialized(JWPlayer player) {
        // Null until the first initialization, then replaced by each later one.
        this.player = player;
    }
}
