/*
 * Declares a store for downloaded videos. It exposes observable flows of the downloaded set, of
 * per-video state and of progress, plus lookup, queueing, cancelling, removal, clearing, download
 * and license renewal, each keyed by reference id.
 */
package app.license

import com.brightcove.player.model.Video
import com.sydarix.qub.common.download.dto.DownloadState
import kotlinx.coroutines.flow.StateFlow

interface DownloadStore {
    fun getDownloadedVideos(): StateFlow<Map<String, Video>>
    /**
     * Holds only the latest single change as a reference id paired with its state, or null.
     */
    fun getDownloadStates(): StateFlow<Pair<String, DownloadState>?>
    fun getDownloadProgress(): StateFlow<Pair<String, Int>?>

    fun getDownloadStatusAndProgress(referenceId: String): Pair<DownloadState, Double>

    fun findVideo(referenceId: String): Video?

    fun isDownloading(): Boolean

    fun enqueueDownload(video: Video): Long

    fun cancelDownload(referenceId: String)

    fun removeDownload(referenceId: String)

    fun clearAll()

    fun download(referenceId: String, expirationDate: String)

    fun renewLicense(referenceId: String, expirationDate: String)
}
