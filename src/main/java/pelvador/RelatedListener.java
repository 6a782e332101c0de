/*
 * Callback pair: one gives the single item due next, the other the whole group of related items.
 */
package pelvador;

import app.playlist.PlaylistItemHolder;
import app.playlist.PlaylistItemsHolder;

/**
 * Told by PelvaDorController which item plays next and which related items the feed gave.
 */
public interface RelatedListener {
    void onNextItem(PlaylistItemHolder nextItem);

    void onRelatedItems(PlaylistItemsHolder relatedItems);
}
