/*
 * Runs the media3 foreground download service. It gets its download manager and notification
 * helper from the OfflineDownloadFactory singleton, and its channel and notification settings from
 * OfflineNotificationUtil. Each callback calls getOfflineDownloadManager, so if no caller has
 * built the components yet they are built on demand with the service as context.
 */
package com.jwplayer.pub.api.offline;

import android.app.Notification;

import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.DownloadNotificationHelper;
import androidx.media3.exoplayer.offline.DownloadService;
import androidx.media3.exoplayer.scheduler.PlatformScheduler;
import androidx.media3.exoplayer.scheduler.Scheduler;

import downloads.OfflineComponents;

import java.util.List;

/**
 * Foreground service which will handle the download progresses.
 */
public class OfflineDownloadService extends DownloadService {
    public OfflineDownloadService() {
        // The notification id and channel values are read only here, so changes made through
        // OfflineNotificationUtil after the service is created do not reach this instance.
        super(
            OfflineNotificationUtil.getForegroundNotificationId(),
            DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL,
            OfflineNotificationUtil.getChannelId(),
            OfflineNotificationUtil.getChannelNameRes(),
            OfflineNotificationUtil.getChannelDescRes()
        );
    }

    @Override
    public DownloadManager getDownloadManager() {
        OfflineComponents component = (OfflineComponents) OfflineDownloadFactory.getOfflineDownloadManager(this);
        return component.downloadRegistry.downloadManager;
    }

    @Override
    public Scheduler getScheduler() {
        // Schedules download work through the platform job scheduler under job id 1.
        return new PlatformScheduler(this, 1);
    }

    @Override
    public Notification getForegroundNotification(
        List<Download> downloads,
        int taskCount
    ) {
        // Use the notification helper held by the foreground controller.
        OfflineComponents component = (OfflineComponents) OfflineDownloadFactory.getOfflineDownloadManager(this);
        DownloadNotificationHelper helper = component.foregroundController.notificationHelper;
        // The pending intent is null when none was set or its weak reference was cleared; the icon
        // and message are read on each update, so their setters apply to the next notification
        // built.
        return helper.buildProgressNotification(
            this,
            OfflineNotificationUtil.getDownloadIconRes(),
            OfflineNotificationUtil.getPendingIntent(),
            OfflineNotificationUtil.getNotificationMessage(),
            downloads,
            taskCount
        );
    }
}
