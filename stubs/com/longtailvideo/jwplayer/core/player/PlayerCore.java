// JW Player SDK stand-in (SDK not served): the playing provider as the overlay sees it.
package com.longtailvideo.jwplayer.core.player;

public interface PlayerCore {
    boolean hasOnlyAudioTracks();
}
