// JW Player SDK stand-in (SDK not served): opens and closes the playlist overlay.
package com.jwplayer.ui;

public interface PlaylistToggler {
    boolean togglePlaylistVisibility();
}
