// JW Player SDK stand-in (SDK not served): the player's link to a cast session.
package com.jwplayer.cast;

public class CastManager {
    /** The player on the cast device. */
    public interface RemotePlayer {
        void selectCaptions(int index);
    }

    public final CastContextHolder contextHolder;
    public final RemotePlayer remotePlayer;

    public CastManager(CastContextHolder contextHolder, RemotePlayer remotePlayer) {
        this.contextHolder = contextHolder;
        this.remotePlayer = remotePlayer;
    }
}
