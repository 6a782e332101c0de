// JW Player SDK stand-in (SDK not served): the playing provider as the controls see it.
package com.longtailvideo.jwplayer.core.state;

public interface PlayerCoreState {
    boolean hasOnlyAudioTracks();
}
