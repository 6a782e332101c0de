// JW Player SDK stand-in (SDK not served): playlist event types.
package com.longtailvideo.jwplayer.core.events.types;

public enum PlaylistEventType {
    PLAYLIST, PLAYLIST_ITEM, PLAYLIST_COMPLETE
}
