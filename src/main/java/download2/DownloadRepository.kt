/*
 * Declares the download operations: queueing and removing content, reading one item's state by id,
 * and hot streams of download events and per-track state changes.
 */
package download2

import app.download2.QubDownload
import com.sydarix.qub.common.download.dto.DownloadState
import com.sydarix.qub.common.media.dto.library.ContentDto
import kotlinx.coroutines.flow.SharedFlow

interface DownloadRepository {

    suspend fun enqueue(contentDto: ContentDto)

    suspend fun remove(contentDto: ContentDto)

    fun getDownloadState(id: String): DownloadState

    fun observeDownloads(): SharedFlow<QubDownload?>

    fun observeDownloadStates(): SharedFlow<TrackDownloadState>
}
