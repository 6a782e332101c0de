/*
 * Keeps a map from request id to Download, refilled by loadDownloads from the manager's download
 * index through a cursor. The map is public and is brought up to date only when loadDownloads is
 * called.
 */
package storage;

import androidx.media3.common.util.Log;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadCursor;
import androidx.media3.exoplayer.offline.DownloadManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/** The downloads the manager knows, by request id, as last read from its index. */
public final class DownloadRegistry {
    public final DownloadManager downloadManager;
    public final Map<String, Download> downloads = new HashMap<>();

    public DownloadRegistry(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }

    /** Reads the downloads again from the manager's index. */
    public void loadDownloads() {
        // Cleared first, so a failed read leaves only the entries read before the IOException.
        downloads.clear();
        // try-with-resources closes the cursor on both paths.
        try (DownloadCursor cursor = downloadManager.getDownloadIndex().getDownloads()) {
            while (cursor.moveToNext()) {
                Download download = cursor.getDownload();
                downloads.put(download.request.id, download);
            }
        } catch (IOException e) {
            Log.w("DownloadRegistry", "Failed to read the download index", e);
        }
    }
}
