package com.jwplayer.pub.api.offline;

import android.content.Context;

import com.jwplayer.pub.api.media.playlists.PlaylistItem;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Set;

/**
 * OfflineDownloadFactory hands out one shared instance. After destroyAll that instance has been
 * released, so callers should fetch it again instead of keeping it. isDownloaded looks media up by
 * URL, while getDownloadedPlaylistItem and removeDownload use a media id. The downloadMedia
 * overloads differ only in which audio and caption tracks are selected alongside the video.
 */
public interface OfflineDownloadManager {
    /**
     * Download all selected video, audio, and captions
     *
     * @param context      Android context for finding the file location
     * @param video        One video track
     * @param audioOption  Optional audio track
     * @param captions     Optional caption tracks
     */
    void downloadMedia(
        Context context,
        MediaDownloadOption video,
        List<MediaDownloadOption> audioOption,
        List<MediaDownloadOption> captions
    );

    /**
     * Download video with the given audio option.
     *
     * @param context    Android context for finding the file location
     * @param video      video to download
     * @param audioLabel audio option to download
     */
    void downloadMedia(
        Context context,
        MediaDownloadOption video,
        MediaDownloadOption audioLabel
    );

    /**
     * Download video without selecting audio and caption.
     *
     * @param context Android context for finding the file location
     * @param video   video to download
     * @param options option list for the bandwidth
     */
    void downloadMedia(
        Context context,
        MediaDownloadOption video,
        List<MediaDownloadOption> options
    );

    /**
     * Prepares the given media item for download.
     *
     * @param context  Android context for finding the file location
     * @param playlistItem Item to be prepared for download
     */
    void prepareMediaDownload(Context context, PlaylistItem playlistItem);

    /**
     * Set custom listener to handle download result
     *
     * @param mediaDownloadResultListener Custom listener after the video download finish or failed
     */
    void setMediaDownloadResultListener(MediaDownloadResultListener mediaDownloadResultListener);

    /**
     * Get the list of downloaded media ids
     *
     * @return downloaded files
     */
    Set<String> getAllDownloads();

    /**
     * Get the PlaylistItem of a downloaded media item so the local files can be played
     *
     * @param mediaId media id of this media item
     * @return the PlaylistItem object that was downloaded locally
     */
    @Nullable
    PlaylistItem getDownloadedPlaylistItem(String mediaId);

    /**
     * Check if this video is downloaded on the device
     *
     * @param url media url for this video
     * @return true if the video is downloaded on the device
     */
    boolean isDownloaded(String url);

    /**
     * Start the foreground service which will manage all downloads
     *
     * @param context Android context
     */
    void startService(Context context);

    /**
     * Remove media
     *
     * @param context Android context for finding the file location
     * @param mediaId id of media which is to be removed
     */
    void removeDownload(Context context, String mediaId);
}
