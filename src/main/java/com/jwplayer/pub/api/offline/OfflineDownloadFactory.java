/*
 * Holds one process-wide OfflineComponents instance that bundles the download manager, download
 * controller, download registry, playlist JSON helper and foreground notification controller.
 * getOfflineDownloadManager builds it on the first call and returns that same object afterwards.
 * Both public methods are synchronized on the class, so building and tearing down never
 * interleave. destroyAll detaches listeners, cancels pending work and the foreground notification,
 * and releases the shared media cache; after it runs, the next getOfflineDownloadManager call
 * builds a fresh set of components.
 */
package com.jwplayer.pub.api.offline;

import android.content.Context;
import android.os.AsyncTask;
import android.os.CountDownTimer;

import androidx.core.app.NotificationManagerCompat;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.offline.DownloadHelper;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.DownloadNotificationHelper;
import androidx.media3.exoplayer.scheduler.Requirements;

import com.jwplayer.api.ads.json.PlaylistItemJsonHelper;
import com.jwplayer.api.ads.json.PlaylistItemJsonHelperProvider;
import com.videotron.clubillico.R;

import downloads.OfflineComponents;

import app.drm.LicenseRequest;

import media.download.DownloadController;

import java.util.concurrent.Executors;

import labels.OfflineLabels;

import notifications.DownloadForegroundController;

import media.drm.DrmDataExtractor;

import storage.DownloadRegistry;

import storage.HttpDataSourceProvider;

/**
 * This is the factory for creating a singleton instance of {@link OfflineDownloadManager}
 * interface, so users can start the download service and can download media to the device.
 */
public final class OfflineDownloadFactory {

    /**
     * Null until the first getOfflineDownloadManager call, and null again after destroyAll.
     */
    private static OfflineComponents offlineComponents = null;

    private OfflineDownloadFactory() { }

    /**
     * Cleans up all instances relevant to downloads.
     */
    public static synchronized void destroyAll() {
        OfflineComponents components = offlineComponents;
        // Nothing has been built yet, so there is nothing to release.
        if (components == null) {
            return;
        }
        components.downloadRegistry.downloadManager.release();

        DownloadController downloadController = components.downloadController;
        DownloadManager controllerManager = downloadController.downloadManager;
        // The controller's manager, helper, license request and ticker may each be null, so each
        // one is checked before it is detached, released or cancelled.
        if (controllerManager != null) {
            controllerManager.removeListener(downloadController);
        }
        DownloadHelper downloadHelper = downloadController.downloadHelper;
        if (downloadHelper != null) {
            downloadHelper.release();
        }
        LicenseRequest licenseRequest = downloadController.helperOptions;
        if (licenseRequest != null) {
            AsyncTask<?, ?, ?> task = licenseRequest.licenseTask;
            if (task != null) {
                task.cancel(true);
            }
        }
        CountDownTimer timer = downloadController.progressTicker;
        if (timer != null) {
            timer.cancel();
            // cancel stops the timer's own callbacks, so onFinish is called directly here to still
            // run the ticker's finish step.
            downloadController.progressTicker.onFinish();
        }
        downloadController.resultListener = null;

        DownloadForegroundController foregroundController = components.foregroundController;
        foregroundController.downloadManager.removeListener(foregroundController);
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(foregroundController.context);
        // Removes the foreground download notification, using the id currently set in
        // OfflineNotificationUtil.
        notificationManager.cancel(null, OfflineNotificationUtil.getForegroundNotificationId());

        // Clearing cacheDataSourceFactory makes the next getCacheDataSourceFactory call in
        // DefaultOfflineDelegate build a new factory instead of reusing one tied to the released
        // cache.
        offlineComponents = null;
        HttpDataSourceProvider.cache.release();
        HttpDataSourceProvider.cache = null;
        HttpDataSourceProvider.cacheDataSourceFactory = null;
    }

    /**
     * Method to get offline download manager singleton instance
     *
     * @param context Android context for getting file location
     * @return instance of OfflineDownloadManager
     */
    public static synchronized OfflineDownloadManager getOfflineDownloadManager(Context context) {
        // An instance already exists, so the context passed on this later call is not used.
        if (offlineComponents != null) {
            return offlineComponents;
        }

        DrmDataExtractor drmDataExtractor = new DrmDataExtractor();
        PlaylistItemJsonHelper jsonParser = PlaylistItemJsonHelperProvider.providePlaylistItemJsonHelperInstance();
        Requirements requirements = DownloadManager.DEFAULT_REQUIREMENTS;

        // The download manager shares the database provider, cache and upstream factory from
        // HttpDataSourceProvider, and it runs downloads on a pool of six threads.
        DownloadManager downloadManager = new DownloadManager(
            context,
            HttpDataSourceProvider.getDatabaseProvider(context),
            HttpDataSourceProvider.getCache(context),
            HttpDataSourceProvider.getUpstreamFactory(),
            Executors.newFixedThreadPool(6)
        );

        // Extension renderers are turned off here and for the controller's renderers factory, so
        // only the built-in media3 renderers are used.
        LicenseRequest helperOptions = new LicenseRequest(
            HttpDataSourceProvider.getUpstreamFactory(),
            new DefaultRenderersFactory(context.getApplicationContext()).setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF)
        );

        DownloadForegroundController downloadForegroundController = new DownloadForegroundController(
            context.getApplicationContext(),
            new DownloadNotificationHelper(context.getApplicationContext(), OfflineNotificationUtil.getChannelId()),
            downloadManager
        );

        Object defaults = DownloadController.preferredTrackTypes;
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(context.getApplicationContext()).setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF);
        DataSource.Factory upstreamFactory = HttpDataSourceProvider.getUpstreamFactory();
        // Fallback labels for unnamed audio and caption tracks come from string resources and
        // reach the controller through OfflineLabels.
        String unknownAudioTrack = context.getString(R.string.jwplayer_unknown_audiotrack);
        String unknownCaptions = context.getString(R.string.jwplayer_unknown_cc);
        OfflineLabels offlineLabels = new OfflineLabels();
        offlineLabels.audioTrackLabel = unknownAudioTrack;
        offlineLabels.captionsLabel = unknownCaptions;

        DownloadController DownloadController = new DownloadController(
            renderersFactory,
            upstreamFactory,
            drmDataExtractor,
            helperOptions,
            downloadManager,
            jsonParser,
            offlineLabels
        );

        // One downloadManager backs the controller, the registry and the foreground controller, so
        // destroyAll releases it only once, through the registry.
        offlineComponents = new OfflineComponents(
            DownloadController,
            new DownloadRegistry(downloadManager),
            jsonParser,
            downloadForegroundController
        );

        return offlineComponents;
    }
}
