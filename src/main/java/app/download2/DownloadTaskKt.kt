/*
 * Converts a download source into a pending download task, mapping the media type name to its enum
 * value.
 */
package app.download2

import com.sydarix.qub.common.download.dto.DownloadState
import com.sydarix.qub.common.download.dto.DownloadTaskDto
import com.sydarix.qub.common.media.dto.MediaType

/**
 * Every new task starts as PENDING.
 */
internal fun DownloadSource.toDownloadTask() = DownloadTaskDto(
    name = downloadId,
    url = downloadUrl,
    mediaType = try {
        // A name that matches no constant makes valueOf throw, so the type falls back to TRACK.
        MediaType.valueOf(mediaTypeForDownload)
    } catch (e: IllegalArgumentException) {
        null
    } ?: MediaType.TRACK,
    state = DownloadState.PENDING
)
