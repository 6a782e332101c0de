/*
 * Adds one callback to the related-item pair, so a single implementer can take all three.
 */
package pelvador;

import app.playlist.PlaylistItemsHolder;

/**
 * A RelatedListener that also hears when a newly loaded feed replaces the related items.
 */
public interface PlaylistListener extends RelatedListener {
    void onRelatedItemsUpdated(PlaylistItemsHolder relatedItems);
}
