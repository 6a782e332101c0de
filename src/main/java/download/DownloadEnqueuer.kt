/*
 * Contract for handing a task to a download backend, which returns the request's id.
 */
package download

import com.sydarix.qub.common.download.dto.DownloadTaskDto

interface DownloadEnqueuer {
    fun enqueue(downloadTaskDto: DownloadTaskDto): Long
}
