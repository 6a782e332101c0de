// JW Player SDK stand-in (SDK not served): playlist transition event type.
package com.jwplayer.d.a.a;

public enum b_2 {
    PLAYLIST_ITEM_TRANSITION
}
