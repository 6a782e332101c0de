package app.download2

import com.sydarix.qub.common.download.dto.DownloadState
import com.sydarix.qub.common.download.dto.DownloadTaskDto
import com.sydarix.qub.common.media.dto.MediaType

/**
 * Every new task starts as PENDING with no percentage.
 */
internal fun DownloadSource.toDownloadTask() = DownloadTaskDto(
    id = downloadId,
    uri = downloadUrl,
    type = try {
        // valueOf is case-sensitive, and an unknown name falls back to TRACK instead of throwing.
        MediaType.valueOf(mediaTypeForDownload)
    } catch (e: IllegalArgumentException) {
        null
    } ?: MediaType.TRACK,
    state = DownloadState.PENDING,
    percentage = null
)
