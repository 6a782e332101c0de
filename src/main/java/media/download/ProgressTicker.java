/*
 * Polls a Download every tick of an Android CountDownTimer and reports its percentage to a
 * MediaDownloadResultListener. DownloadController sets both fields before starting it and cancels
 * it when the download leaves the downloading state.
 */
package media.download;

import android.os.CountDownTimer;

import androidx.media3.exoplayer.offline.Download;

import com.jwplayer.pub.api.offline.MediaDownloadResultListener;

public final class ProgressTicker extends CountDownTimer {
    public Download download;
    public MediaDownloadResultListener listener;

    public ProgressTicker(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onFinish() {
        // References are dropped so the finished timer keeps neither the download nor the listener
        // alive.
        download = null;
        listener = null;
    }

    @Override
    public void onTick(long millisUntilFinished) {

        // If either field is missing the ticker stops itself and clears both, so it never reports
        // with partial state.
        if (download == null || listener == null) {
            cancel();
            listener = null;
            download = null;
            return;
        }

        // The percentage comes from Download.getPercentDownloaded on the snapshot stored at start.
        listener.onDownloadUpdate(download.request.id, download.getPercentDownloaded());
    }

}
