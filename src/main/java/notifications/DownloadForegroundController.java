/*
 * Listens to the download manager from construction on and posts a separate notification for each
 * download that reaches the completed or failed state, titled from JSON carried in the download
 * request. Notification ids start one above the foreground notification's id and grow by one per
 * posted notification, so results never replace one another or the ongoing progress notification.
 * Every other state change posts nothing.
 */
package notifications;

import android.app.Notification;
import android.content.Context;

import androidx.media3.common.util.NotificationUtil;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.DownloadNotificationHelper;

import com.jwplayer.pub.api.offline.OfflineNotificationUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tells the user, by a notification of its own, when a download completes or fails. The progress
 * notification of the service is built from the same helper.
 */
public final class DownloadForegroundController implements DownloadManager.Listener {
    public final Context context;
    public final DownloadNotificationHelper notificationHelper;
    public final DownloadManager downloadManager;
    private int nextNotificationId;

    public DownloadForegroundController(Context context, DownloadNotificationHelper notificationHelper,
                                        DownloadManager downloadManager) {
        this.context = context;
        this.notificationHelper = notificationHelper;
        this.downloadManager = downloadManager;
        // Example: with a foreground id of 1, the first result is posted as 2 and the next as 3.
        this.nextNotificationId = OfflineNotificationUtil.getForegroundNotificationId() + 1;
        // Registering here means the controller hears changes as soon as it is built; callers need
        // no separate start call.
        downloadManager.addListener(this);
    }

    @Override
    public void onDownloadChanged(DownloadManager downloadManager, Download download, Exception finalException) {
        Notification notification;
        String title = titleOf(download);
        // Queued, downloading, stopped, removing and restarting states all reach the early return
        // below.
        if (download.state == Download.STATE_COMPLETED) {
            notification = notificationHelper.buildDownloadCompletedNotification(context,
                    OfflineNotificationUtil.getDownloadCompleteIconRes(), OfflineNotificationUtil.getPendingIntent(), title);
        } else if (download.state == Download.STATE_FAILED) {
            notification = notificationHelper.buildDownloadFailedNotification(context,
                    OfflineNotificationUtil.getDownloadFailIconRes(), OfflineNotificationUtil.getPendingIntent(), title);
        } else {
            return;
        }
        // Post-increment: the current id is used and then advanced, so no two results share an id.
        NotificationUtil.setNotification(context, nextNotificationId++, notification);
    }

    /** The title of the playlist item that the request carries as JSON, or null. */
    private static String titleOf(Download download) {
        try {
            // When the title key is absent, the null fallback is returned, and malformed JSON is
            // caught below, so a missing title never stops the notification from being posted.
            return new JSONObject(Util.fromUtf8Bytes(download.request.data)).optString("title", null);
        } catch (JSONException e) {
            return null;
        }
    }
}
