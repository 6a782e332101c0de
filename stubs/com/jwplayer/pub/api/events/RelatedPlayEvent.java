// JW Player SDK stand-in (SDK not served): the "related play" event a player sends to its listeners.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;

public class RelatedPlayEvent extends Event {
    private final PlaylistItem item;
    private final boolean auto;
    private final int position;

    public RelatedPlayEvent(JWPlayer player, PlaylistItem item, boolean auto, int position) {
        super(player);
        this.item = item;
        this.auto = auto;
        this.position = position;
    }

    public PlaylistItem getItem() {
        return item;
    }

    public boolean isAuto() {
        return auto;
    }

    public int getPosition() {
        return position;
    }
}
