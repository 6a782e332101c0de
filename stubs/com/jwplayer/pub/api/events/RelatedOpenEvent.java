// JW Player SDK stand-in (SDK not served): the "related open" event a player sends to its listeners.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;

import java.util.List;

public class RelatedOpenEvent extends Event {
    private final String method;
    private final String url;
    private final List<PlaylistItem> items;

    public RelatedOpenEvent(JWPlayer player, String method, String url, List<PlaylistItem> items) {
        super(player);
        this.method = method;
        this.url = url;
        this.items = items;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public List<PlaylistItem> getItems() {
        return items;
    }
}
