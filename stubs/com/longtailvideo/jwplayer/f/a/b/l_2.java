// JW Player SDK stand-in (SDK not served): playlist event types (web bridge).
package com.longtailvideo.jwplayer.f.a.b;

public enum l_2 {
    PLAYLIST, PLAYLIST_ITEM, PLAYLIST_COMPLETE
}
