// Stand-in for the Brightcove player SDK's DownloadStatus: the state and progress of one offline download.
package com.brightcove.player.network;

public class DownloadStatus {
    public static final int STATUS_NOT_QUEUED = 0;
    public static final int STATUS_COMPLETE = 8;
    public static final int STATUS_FAILED = 16;

    private final int code;
    private final double progress;

    public DownloadStatus(int code, double progress) {
        this.code = code;
        this.progress = progress;
    }

    public int getCode() {
        return code;
    }

    /**
     * Percent done, from 0 to 100.
     */
    public double getProgress() {
        return progress;
    }
}
