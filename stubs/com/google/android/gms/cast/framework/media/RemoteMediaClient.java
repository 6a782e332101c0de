// Stand-in for play-services-cast-framework's RemoteMediaClient: the media item of a session; no receiver plays it.
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaStatus;

public class RemoteMediaClient {
    private static final int IDLE_REASON_CANCELED = 2;

    private MediaInfo mediaInfo;
    private int idleReason = MediaStatus.IDLE_REASON_NONE;

    /**
     * This only records the item and clears the idle reason; the library's load sends the item to
     * the receiver and returns a PendingResult.
     */
    public void load(MediaInfo mediaInfo, MediaLoadOptions options) {
        this.mediaInfo = mediaInfo;
        this.idleReason = MediaStatus.IDLE_REASON_NONE;
    }

    public void stop() {
        if (mediaInfo != null) {
            mediaInfo = null;
            idleReason = IDLE_REASON_CANCELED;
        }
    }

    public int getIdleReason() {
        return idleReason;
    }
}
