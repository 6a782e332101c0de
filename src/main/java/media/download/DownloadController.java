/*
 * Drives an offline download with Media3: once the DownloadHelper is prepared,
 * showOptionsOrDownload either starts the whole stream or hands video, audio and text choices to
 * the result listener, and applySelectionsAndDownload turns the picked options into track
 * overrides before starting. startDownload builds the DownloadRequest from the helper, the media
 * id, the PlaylistItem serialized to UTF-8 JSON and any DRM key set, then sends it to
 * OfflineDownloadService. The controller also listens to the DownloadManager and runs a
 * ProgressTicker while a download is in the downloading state.
 */
package media.download;

import android.content.Context;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.Log;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadHelper;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.DownloadRequest;
import androidx.media3.exoplayer.offline.DownloadService;

import app.drm.LicenseRequest;
import media.drm.DrmDataExtractor;
import labels.OfflineLabels;

import com.google.common.collect.ImmutableList;
import com.jwplayer.api.ads.json.t_2;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;
import com.jwplayer.pub.api.offline.MediaDownloadOption;
import com.jwplayer.pub.api.offline.MediaDownloadResultListener;
import com.jwplayer.pub.api.offline.OfflineDownloadService;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class DownloadController implements DownloadManager.Listener {
    /**
     * Used without a null check when a download completes and when options are offered, so it must
     * be set before either happens.
     */
    public MediaDownloadResultListener resultListener;

    /**
     * A period counts as offering choices if any group is video or audio; a period with only text
     * groups is downloaded whole.
     */
    public static final ImmutableList<Integer> preferredTrackTypes =
            ImmutableList.of(C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_AUDIO);

    public final OfflineLabels trackOptions;
    /**
     * Filled in with the fetched offline license when content is DRM protected; startDownload
     * copies it onto the request.
     */
    public byte[] keySetId;
    public final RenderersFactory renderersFactory;
    public final DataSource.Factory dataSourceFactory;
    public final DrmDataExtractor drmDataExtractor;

    public final LicenseRequest helperOptions;
    public final DownloadManager downloadManager;

    /**
     * Must be prepared before showOptionsOrDownload or applySelectionsAndDownload is called, since
     * both read its periods and tracks.
     */
    public DownloadHelper downloadHelper;

    /**
     * Its localConfiguration.tag is cast to PlaylistItem when requests are built, so it must carry
     * one.
     */
    public MediaItem mediaItem;
    public final t_2 jsonSerializer;
    /**
     * Holds at most one running ticker; each new downloading event cancels and replaces it.
     */
    public ProgressTicker progressTicker;

    public DownloadController(DefaultRenderersFactory renderersFactory,
                              DataSource.Factory dataSourceFactory,
                              DrmDataExtractor drmDataExtractor,
                              LicenseRequest helperOptions,
                              DownloadManager downloadManager,
                              t_2 jsonSerializer,
                              OfflineLabels trackOptions) {

        this.renderersFactory = renderersFactory;
        this.dataSourceFactory = dataSourceFactory;
        this.drmDataExtractor = drmDataExtractor;
        this.helperOptions = helperOptions;
        this.downloadManager = downloadManager;
        this.jsonSerializer = jsonSerializer;
        this.trackOptions = trackOptions;

        // Registering here makes onDownloadChanged receive the state changes of downloads in this
        // manager.
        downloadManager.addListener(this);
    }

    /**
     * The request id is the media id and its data is the JSON of the PlaylistItem, so the item can
     * be rebuilt from the stored download; the helper's current track selections decide which
     * streams are saved.
     */
    public void startDownload(Context context) {
        MediaItem media = mediaItem;
        PlaylistItem playlistItem = (PlaylistItem) mediaItem.localConfiguration.tag;

        DownloadRequest request =
                downloadHelper
                        .getDownloadRequest(
                                media.mediaId,
                                jsonSerializer
                                        .toJson(playlistItem)
                                        .toString()
                                        .getBytes(StandardCharsets.UTF_8))
                        .copyWithKeySetId(keySetId);

        // The final false asks DownloadService not to start the service in the foreground.
        DownloadService.sendAddDownload(context, OfflineDownloadService.class, request, false);
    }

    @Override
    public void onDownloadChanged(
            DownloadManager downloadManager, Download download, Exception finalException) {
        switch (download.state) {
            case Download.STATE_STOPPED:
            case Download.STATE_QUEUED:
            case Download.STATE_FAILED:
            case Download.STATE_REMOVING:
            case Download.STATE_RESTARTING:
                // Any state other than downloading stops progress reporting, so no stale
                // percentages are sent after a pause or failure.
                if (this.progressTicker != null) {
                    progressTicker.cancel();
                }
                break;
            case Download.STATE_DOWNLOADING:
                // Cancelling first keeps repeated downloading events from leaving two tickers
                // reporting at once.
                if (this.progressTicker != null) {
                    progressTicker.cancel();
                }
                // A Long.MAX_VALUE duration with a 500 ms interval keeps the ticker running until
                // it is cancelled, reporting about twice a second.
                progressTicker = new ProgressTicker(Long.MAX_VALUE, 500);
                progressTicker.download = download;
                progressTicker.listener = resultListener;
                progressTicker.start();
                break;
            case Download.STATE_COMPLETED:
                // 100 is sent explicitly because the ticker's last report may have been below 100
                // before completion.
                resultListener.onDownloadUpdate(download.request.id, 100f);
                resultListener.onDownloadComplete(download.request.id);
                if (this.progressTicker != null) {
                    progressTicker.cancel();
                }
            default:
                break;
        }
    }

    /**
     * Static entry point used by DownloadPrepareCallback once preparation and any license fetch
     * have finished.
     */
    public static void showOptionsOrDownload(DownloadController controller, Context context) {

        // With zero periods there are no tracks to choose, so the default selections are
        // downloaded and the helper released.
        if (controller.downloadHelper.getPeriodCount() == 0) {
            Log.d("MediaDownloader",
                    "No periods found. Downloading entire stream.");
            controller.startDownload(context);
            controller.downloadHelper.release();
            return;
        }

        // Only period 0 is checked for video or audio groups.
        Tracks trackGroups = controller.downloadHelper.getTracks(/* periodIndex= */ 0);
        boolean haveSupportedTracks = false;
        for (Tracks.Group trackGroupArray : trackGroups.getGroups()) {
            Integer type = trackGroupArray.getType();
            if (preferredTrackTypes.contains(type)) {
                haveSupportedTracks = true;
                break;
            }
        }

        if (!haveSupportedTracks) {
            Log.d("MediaDownloader",
                    "No dialog content. Downloading entire stream.");
            controller.startDownload(context);
            controller.downloadHelper.release();
            return;
        }

        // Builds one option list per track type from period 0's tracks; the options the user picks
        // come back through applySelectionsAndDownload, which casts them to DownloadOption.
        OfflineLabels selectionManager = controller.trackOptions;

        ArrayList<MediaDownloadOption> qualities = selectionManager.buildOptions(C.TRACK_TYPE_VIDEO,
                trackGroups);

        ArrayList<MediaDownloadOption> languages = selectionManager.buildOptions(C.TRACK_TYPE_AUDIO,
                trackGroups);

        ArrayList<MediaDownloadOption> captions = selectionManager.buildOptions(C.TRACK_TYPE_TEXT,
                trackGroups);

        controller.resultListener.onDownloadOptionsAvailable(qualities, languages, captions);
    }

    /**
     * Returns without doing anything when quality or languages is null; every option passed in
     * must be a DownloadOption, since each is cast to read its group and index.
     */
    public void applySelectionsAndDownload(Context context,
                                           MediaDownloadOption quality,
                                           List<MediaDownloadOption> languages,
                                           List<MediaDownloadOption> captions) {

        if (quality == null || languages == null) {
            return;
        }

        DownloadOption requiredQuality = (DownloadOption) quality;

        TrackSelectionParameters defaultTrackSelectorParameters =
                DownloadHelper.getDefaultTrackSelectorParameters(context);

        TrackSelectionParameters.Builder trackSelectionParameters = defaultTrackSelectorParameters.buildUpon();

        // Enable video, audio and text tracks
        trackSelectionParameters
                .setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, false)
                .setTrackTypeDisabled(C.TRACK_TYPE_VIDEO, false)
                .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false);

        // Clear previous track selections
        trackSelectionParameters.clearOverridesOfType(C.TRACK_TYPE_AUDIO);
        trackSelectionParameters.clearOverridesOfType(C.TRACK_TYPE_VIDEO);
        trackSelectionParameters.clearOverridesOfType(C.TRACK_TYPE_TEXT);

        // Each override pins track index within the option's TrackGroup, so one quality plus every
        // chosen language and caption end up selected together.
        trackSelectionParameters.addOverride(
                new TrackSelectionOverride(requiredQuality.format, requiredQuality.index));

        for (MediaDownloadOption language : languages) {
            DownloadOption requiredLanguage = (DownloadOption) language;
            trackSelectionParameters.addOverride(
                    new TrackSelectionOverride(requiredLanguage.format, requiredLanguage.index));
        }

        for (MediaDownloadOption caption : captions) {
            DownloadOption requiredCaption = (DownloadOption) caption;
            trackSelectionParameters.addOverride(
                    new TrackSelectionOverride(requiredCaption.format, requiredCaption.index));
        }

        TrackSelectionParameters params = trackSelectionParameters.build();

        // The same parameters replace the selections of every period, not just period 0 that the
        // options were built from.
        for (int i = 0; i < downloadHelper.getPeriodCount(); i++) {
            downloadHelper.clearTrackSelections(i);
            downloadHelper.addTrackSelection(i, params);
        }

        MediaItem media = mediaItem;
        PlaylistItem playlistItem = (PlaylistItem) mediaItem.localConfiguration.tag;

        DownloadHelper helper = downloadHelper;
        // This request is built only to inspect its stream keys; startDownload builds its own
        // request from the same selections and adds the key set.
        DownloadRequest request =
                helper.getDownloadRequest(media.mediaId,
                        jsonSerializer
                                .toJson(playlistItem)
                                .toString()
                                .getBytes(StandardCharsets.UTF_8));

        // No stream keys means the selections matched nothing to save, so no download is started.
        if (request.streamKeys.isEmpty()) {
            return;
        }

        startDownload(context);
    }

}
