/*
 * Turns a download task into a system DownloadManager request and enqueues it, returning the
 * manager's id. The request fetches the task's url into the external folder named after the media
 * type, under the task name plus .TMP. DownloadController later renames or encrypts that file into
 * place.
 */
package download

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import com.sydarix.qub.common.download.dto.DownloadTaskDto
import com.videotron.clubillico.R

class DownloadManagerEnqueuer(
    private val context: Context,
    private val downloadManager: DownloadManager,
    private val localFileReader: DownloadFileSystem
) : DownloadEnqueuer {

    private fun getDownloadTitle(): String = context.getString(R.string.download_title)

    /**
     * Example: a task named song yields the file song.TMP inside the folder path resolved for its
     * media type.
     */
    private fun buildDestinationUri(taskDto: DownloadTaskDto): Uri =
        localFileReader.getFileUri(
            "${taskDto.name}.TMP",
            localFileReader.getExternalFolderPath(taskDto.mediaType.toString(), context)
        )

    private fun buildRequest(taskDto: DownloadTaskDto): DownloadManager.Request =
        DownloadManager.Request(localFileReader.parseUri(taskDto.url))
            .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
            .setAllowedOverRoaming(false)
            .setTitle(getDownloadTitle())
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
            .setDestinationUri(buildDestinationUri(taskDto))

    override fun enqueue(downloadTaskDto: DownloadTaskDto): Long = downloadManager.enqueue(buildRequest(downloadTaskDto))

    companion object {
    }
}
