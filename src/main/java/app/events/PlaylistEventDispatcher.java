/*
 * Routes playlist events from the event bus to listener callbacks. dispatch receives an event
 * type, the set of listeners registered for it, and the event. For the playlist, playlist-item and
 * playlist-complete types, it casts the event and each listener to the matching classes and calls
 * the callback. Any other type is ignored.
 */
package app.events;

import android.os.Handler;

import eventbus.EventBus;

import com.jwplayer.pub.api.events.Event;
import com.jwplayer.pub.api.events.EventListener;
import com.jwplayer.pub.api.events.PlaylistCompleteEvent;
import com.jwplayer.pub.api.events.PlaylistEvent;
import com.jwplayer.pub.api.events.PlaylistItemEvent;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.f.a.b.l_2;

import java.util.Set;

public final class PlaylistEventDispatcher extends EventBus {

    // Delivers a playlist event to every registered listener of the matching type.
    @Override
    public final void dispatch(
            Enum eventType, Set listeners, Event event) {
        // If the type enum is not an l_2, this cast throws ClassCastException before any listener
        // runs.
        switch ((l_2) eventType) {
            case PLAYLIST:
                PlaylistEvent playlistEvent = (PlaylistEvent)event;

                // Listeners are called in the set's iteration order. A listener that does not
                // implement OnPlaylistListener throws ClassCastException here, and the remaining
                // listeners are not called.
                for (EventListener listener : (Set<EventListener>) listeners) {
                    ((VideoPlayerEvents.OnPlaylistListener) listener).onPlaylist(playlistEvent);
                }

                break;
            case PLAYLIST_ITEM:
                PlaylistItemEvent playlistItemEvent = (PlaylistItemEvent)event;

                for (EventListener listener : (Set<EventListener>) listeners) {
                    ((VideoPlayerEvents.OnPlaylistItemListener) listener).onPlaylistItem(playlistItemEvent);
                }

                break;
            case PLAYLIST_COMPLETE:
                PlaylistCompleteEvent playlistCompleteEvent = (PlaylistCompleteEvent)event;

                for (EventListener listener : (Set<EventListener>) listeners) {
                    ((VideoPlayerEvents.OnPlaylistCompleteListener) listener).onPlaylistComplete(playlistCompleteEvent);
                }

                break;
            // Any other l_2 value delivers nothing and raises no error.
            default:
                break;
        }
    }

    /**
     * The Handler is passed straight to EventBus, and this class keeps no state of its own.
     */
    public PlaylistEventDispatcher(Handler handler) {
        super(handler);
    }
}
