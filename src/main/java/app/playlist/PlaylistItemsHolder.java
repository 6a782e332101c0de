/*
 * Wraps an untyped list in a final field and stores the reference as given.
 */
package app.playlist;

import java.util.List;

public final class PlaylistItemsHolder {
    public final List items;

    public PlaylistItemsHolder(List items) {
        this.items = items;
    }
}
