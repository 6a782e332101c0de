/*
 * Converts a ContentDto's downloadable part to a DownloadTaskDto, returning null when the content
 * has no downloadable part.
 */
package app.download.mapper

import app.download2.toDownloadTask
import com.sydarix.qub.common.download.dto.DownloadTaskDto
import com.sydarix.qub.common.media.dto.library.ContentDto

fun ContentDto.toDownloadTask(): DownloadTaskDto? {
    return downloadable?.run {
        this.toDownloadTask()
    }
}
