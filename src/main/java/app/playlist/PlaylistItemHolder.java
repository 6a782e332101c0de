/*
 * Immutable wrapper that carries one player playlist item in a final field.
 */
package app.playlist;

import com.jwplayer.pub.api.media.playlists.PlaylistItem;

public final class PlaylistItemHolder {
    public final PlaylistItem item;

    public PlaylistItemHolder(PlaylistItem item) {
        this.item = item;
    }
}
