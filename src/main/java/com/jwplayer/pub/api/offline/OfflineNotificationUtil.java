/*
 * Keeps the download notification settings in static fields with defaults taken from app
 * resources; OfflineDownloadService and OfflineDownloadFactory read them when they build or cancel
 * notifications. The setters change process-wide state that every later read picks up, and the
 * channel id has no setter. Values that the service reads in its constructor only apply to a
 * service created after they are set.
 */
package com.jwplayer.pub.api.offline;

import android.app.PendingIntent;

import com.videotron.clubillico.R;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import java.lang.ref.WeakReference;

public class OfflineNotificationUtil {

    private static String notificationMessage = "Currently downloading media...";

    @DrawableRes
    private static int downloadIconRes = R.drawable.ic_download;

    @DrawableRes
    private static int downloadCompleteIconRes = R.drawable.ic_download_complete;

    @DrawableRes
    private static int downloadFailIconRes = R.drawable.ic_download_fail;

    /**
     * Held weakly, so the caller must keep its own reference to the intent or getPendingIntent may
     * return null.
     */
    private static WeakReference<PendingIntent> pendingIntent;

    /**
     * Read both when the service is constructed and when destroyAll cancels the foreground
     * notification.
     */
    private static int foregroundNotificationId = 1990;

    private static String channelId = "download_channel";

    @StringRes
    private static int channelNameRes = R.string.jwplayer_download;

    @StringRes
    private static int channelDescRes = R.string.jwplayer_drm_channel_description;

    public static void setCustomMessage(String message) {
        notificationMessage = message;
    }

    public static String getNotificationMessage() {
        return notificationMessage;
    }

    public static void setCustomDownloadIcon(@DrawableRes int downloadIconRes) {
        OfflineNotificationUtil.downloadIconRes = downloadIconRes;
    }

    @DrawableRes
    public static int getDownloadIconRes() {
        return downloadIconRes;
    }

    @DrawableRes
    public static int getDownloadCompleteIconRes() {
        return downloadCompleteIconRes;
    }

    public static void setDownloadNotificationCompleteIcon(@DrawableRes int downloadCompleteIconRes) {
        OfflineNotificationUtil.downloadCompleteIconRes = downloadCompleteIconRes;
    }

    @DrawableRes
    public static int getDownloadFailIconRes() {
        return downloadFailIconRes;
    }

    public static void setDownloadNotificationFailIcon(@DrawableRes int downloadFailIconRes) {
        OfflineNotificationUtil.downloadFailIconRes = downloadFailIconRes;
    }

    public static void setCustomPendingIntent(PendingIntent intent) {
        OfflineNotificationUtil.pendingIntent = new WeakReference<>(intent);
    }

    public static PendingIntent getPendingIntent() {
        // Returns null when no intent was set or when the referenced intent has been garbage
        // collected.
        return pendingIntent != null ? pendingIntent.get() : null;
    }

    public static int getForegroundNotificationId() {
        return foregroundNotificationId;
    }

    public static void setForegroundNotificationId(int foregroundNotificationId) {
        // Applies to a service instance created afterwards, since OfflineDownloadService reads the
        // id in its constructor.
        OfflineNotificationUtil.foregroundNotificationId = foregroundNotificationId;
    }

    public static String getChannelId() {
        return channelId;
    }

    @StringRes
    public static int getChannelNameRes() {
        return channelNameRes;
    }

    public static void setChannelName(@StringRes int channelNameRes) {
        OfflineNotificationUtil.channelNameRes = channelNameRes;
    }

    @StringRes
    public static int getChannelDescRes() {
        return channelDescRes;
    }

    public static void setChannelDescription(@StringRes int channelDescRes) {
        OfflineNotificationUtil.channelDescRes = channelDescRes;
    }
}
