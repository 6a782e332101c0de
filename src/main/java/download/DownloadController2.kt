/*
 * Contract for download control: a shared flow of task state updates, plus suspend calls that
 * start and delete a task.
 */
package download

import com.sydarix.qub.common.download.dto.DownloadTaskDto
import kotlinx.coroutines.flow.SharedFlow

interface DownloadController2 {
    fun observeTask(): SharedFlow<DownloadTaskDto>
    suspend fun start(task: DownloadTaskDto)
    suspend fun deleteTask(task: DownloadTaskDto)
}
