/*
 * Collects every playlist item that becomes current into a shared list. On the host's teardown
 * callback it unregisters from the dispatcher and empties the list.
 */
package imaconfig;

import com.jwplayer.pub.api.events.PlaylistItemEvent;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;

import java.util.List;

import app.events.PlaylistEventDispatcher;

/**
 * Keeps each playlist item as it becomes current, until the host is destroyed.
 */
public final class PlaylistItemCollector implements com.jwplayer.lifecycle.d_2, VideoPlayerEvents.OnPlaylistItemListener {
    /**
     * Both public fields are used without null checks, so they must be assigned before events or
     * teardown arrive.
     */
    public List<PlaylistItem> items;
    public PlaylistEventDispatcher dispatcher;

    @Override
    public void onPlaylistItem(PlaylistItemEvent event) {
        items.add(event.getPlaylistItem());
    }

    @Override
    public void b_() {
        dispatcher.removeListener(com.longtailvideo.jwplayer.f.a.b.l_2.PLAYLIST_ITEM, this);
        // The list is cleared rather than dropped, so any other holder of the list also sees it
        // empty.
        items.clear();
    }
}
