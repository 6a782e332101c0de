/*
 * Implements the player's offline download API on top of Media3. prepareMediaDownload builds a
 * MediaItem from a playlist item, stores it and a DownloadHelper on the shared DownloadController,
 * and starts asynchronous preparation with a DownloadPrepareCallback. Every downloadMedia overload
 * ends in the controller's applySelectionsAndDownload. The queries reload DownloadRegistry before
 * reading its map, and starting the service and removing a download both go through
 * OfflineDownloadService.
 */
package downloads;

import android.content.Context;

import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Log;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadHelper;
import androidx.media3.exoplayer.offline.DownloadService;

import com.jwplayer.api.ads.json.JsonParser;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;
import com.jwplayer.pub.api.offline.MediaDownloadOption;
import com.jwplayer.pub.api.offline.MediaDownloadResultListener;
import com.jwplayer.pub.api.offline.OfflineDownloadManager;
import com.jwplayer.pub.api.offline.OfflineDownloadService;

import org.json.JSONException;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import media.download.DownloadController;
import media.download.DownloadPrepareCallback;
import notifications.DownloadForegroundController;
import storage.DownloadRegistry;

/**
 * The offline download manager: prepares a playlist item, downloads the chosen tracks through the
 * download service and answers from the download index which items are stored.
 */
public final class OfflineComponents implements OfflineDownloadManager {
    /**
     * Holds the current item, helper and result listener as plain fields. A second
     * prepareMediaDownload overwrites those of the first.
     */
    public final DownloadController downloadController;
    /**
     * Its downloads map is keyed by media id: getAllDownloads returns those keys and
     * getDownloadedPlaylistItem looks them up.
     */
    public final DownloadRegistry downloadRegistry;
    /**
     * Turns a download's stored request data back into a PlaylistItem.
     */
    public final JsonParser jsonParser;
    public final DownloadForegroundController foregroundController;

    public OfflineComponents(DownloadController downloadController, DownloadRegistry downloadRegistry,
                             JsonParser jsonParser, DownloadForegroundController foregroundController) {
        this.downloadController = downloadController;
        this.downloadRegistry = downloadRegistry;
        this.jsonParser = jsonParser;
        this.foregroundController = foregroundController;
    }

    @Override
    public void downloadMedia(Context context, MediaDownloadOption video, List<MediaDownloadOption> audioOption,
                              List<MediaDownloadOption> captions) {
        downloadController.applySelectionsAndDownload(context, video, audioOption, captions);
    }

    @Override
    public void downloadMedia(Context context, MediaDownloadOption video, MediaDownloadOption audioLabel) {
        // The one audio option becomes a one-element list, and no captions are chosen.
        downloadMedia(context, video, Collections.singletonList(audioLabel), Collections.emptyList());
    }

    /** Downloads the video alone, with the default audio; no audio or caption track is chosen. */
    @Override
    public void downloadMedia(Context context, MediaDownloadOption video, List<MediaDownloadOption> options) {
        downloadMedia(context, video, Collections.emptyList(), Collections.emptyList());
    }

    /** Reads the item's tracks; the result listener then gets the options, or the download starts. */
    @Override
    public void prepareMediaDownload(Context context, PlaylistItem playlistItem) {
        // The PlaylistItem is attached as the tag and its media id is set as the MediaItem id, so
        // both stay with the item through preparation.
        MediaItem mediaItem = new MediaItem.Builder()
                .setUri(playlistItem.getFile())
                .setMediaId(playlistItem.getMediaId())
                .setTag(playlistItem)
                .build();
        // The item and the helper are stored on the controller before preparation starts, and the
        // callback is given that same controller.
        downloadController.mediaItem = mediaItem;
        downloadController.downloadHelper = DownloadHelper.forMediaItem(context, mediaItem,
                downloadController.renderersFactory, downloadController.dataSourceFactory);
        // Media3 prepares asynchronously and calls the callback later, either with the tracks or
        // with an error.
        downloadController.downloadHelper.prepare(new DownloadPrepareCallback(downloadController, context));
    }

    @Override
    public void setMediaDownloadResultListener(MediaDownloadResultListener mediaDownloadResultListener) {
        downloadController.resultListener = mediaDownloadResultListener;
    }

    @Override
    public Set<String> getAllDownloads() {
        // Reloading first makes the answer match the index as it is now. The returned set is a new
        // HashSet, so changing it does not touch the registry's key set.
        downloadRegistry.loadDownloads();
        return new HashSet<>(downloadRegistry.downloads.keySet());
    }

    @Override
    public PlaylistItem getDownloadedPlaylistItem(String mediaId) {
        downloadRegistry.loadDownloads();
        Download download = downloadRegistry.downloads.get(mediaId);
        // Only completed downloads count. A queued, running or failed download gives null, just
        // like an unknown id.
        if (download == null || download.state != Download.STATE_COMPLETED) {
            return null;
        }
        try {
            // The request's custom data is read as UTF-8 JSON. Data that does not parse is logged
            // and gives null instead of throwing.
            return jsonParser.parseJson(Util.fromUtf8Bytes(download.request.data));
        } catch (JSONException e) {
            Log.w("OfflineComponents", "Unreadable playlist item of download " + mediaId, e);
            return null;
        }
    }

    @Override
    public boolean isDownloaded(String url) {
        downloadRegistry.loadDownloads();
        for (Download download : downloadRegistry.downloads.values()) {
            // The match is an exact string comparison against completed downloads only, so a URL
            // that differs in any character does not match. The scan is linear in the number of
            // downloads.
            if (download.state == Download.STATE_COMPLETED && download.request.uri.toString().equals(url)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void startService(Context context) {
        DownloadService.start(context, OfflineDownloadService.class);
    }

    @Override
    public void removeDownload(Context context, String mediaId) {
        // The false argument asks the service to handle this removal without starting in the
        // foreground.
        DownloadService.sendRemoveDownload(context, OfflineDownloadService.class, mediaId, false);
    }
}
