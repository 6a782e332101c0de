// Stand-in for play-services-cast's MediaStatus: the idle reasons a receiver reports.
package com.google.android.gms.cast;

public class MediaStatus {
    public static final int IDLE_REASON_NONE = 0;
    public static final int IDLE_REASON_FINISHED = 1;

    private MediaStatus() {
    }
}
