/*
 * Drives one download at a time through Android's download manager and publishes each state change
 * on a shared flow. start either reports an existing file as downloaded, or registers the
 * completion receiver and enqueues the request; the receiver later calls onCompleted or onDeleted
 * on this object. On completion the temporary .TMP file is moved into place, by rename for audio
 * and by encryption for other media, and the receiver is unregistered. Every callback reads and
 * mutates currentTask, so start or deleteTask must run before any callback.
 */
package download

import android.app.DownloadManager
import android.content.Context
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.sydarix.qub.common.download.dto.DownloadState
import com.sydarix.qub.common.download.dto.DownloadTaskDto
import com.sydarix.qub.common.media.dto.MediaType
import app.logging.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import java.io.File

class DownloadController(
    private val context: Context,
    private val downloadManagerService: DownloadEnqueuer,
    private val broadcastReceiver: DownloadCompletionReceiver,
    private val localFileReader: DownloadFileSystem,
    private val fileEncryptionService: FileEncryptionService,
    private val loggerService: Logger2,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Default)
) : DownloadController2, DownloadObserver {
    /**
     * Set by start and deleteTask. Reading it before either has run throws
     * UninitializedPropertyAccessException, which is why deleteTask checks isInitialized first.
     */
    private lateinit var currentTask: DownloadTaskDto
    private val stateFlow = MutableSharedFlow<DownloadTaskDto>()

    /**
     * Example: folder path P and name n give P/n, while the download manager writes to P/n.TMP
     * (see DownloadManagerEnqueuer).
     */
    private fun buildFilePath(folderName: String, fileName: String) =
        "${localFileReader.getExternalFolderPath(folderName, context)}/$fileName"

    private fun registerReceiver() {
        val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        // Registration and addObserver come as a pair so that unregisterReceiver can undo both
        // together.
        ContextCompat.registerReceiver(context, broadcastReceiver, filter, ContextCompat.RECEIVER_EXPORTED)
        broadcastReceiver.addObserver(this)
    }

    private fun unregisterReceiver() {
        broadcastReceiver.removeObserver(this)
        context.unregisterReceiver(broadcastReceiver)
    }

    /**
     * Mutates the task in place, then emits that same object rather than a copy from a coroutine
     * on coroutineScope, so non-suspending callbacks can publish without waiting.
     */
    private fun updateState(state: DownloadState) {
        currentTask.state = state
        coroutineScope.launch { stateFlow.emit(currentTask) }
    }

    override fun onDeleted() {
        // Only marks the task; onCompleted then sees CANCELING and unregisters the receiver
        // instead of looking for a file.
        updateState(DownloadState.CANCELING)
    }

    override fun observeTask(): SharedFlow<DownloadTaskDto> {
        return stateFlow.asSharedFlow()
    }

    override suspend fun start(task: DownloadTaskDto) {
        currentTask = task
        if (task.url.isNullOrEmpty()) {
            updateState(DownloadState.ERROR)
            return
        }

        // The media type's string form names the folder. A file already at its final path skips
        // the network entirely.
        if (isDownloaded(task.mediaType.toString(), task.name)) {
            updateState(DownloadState.DOWNLOADED)
        } else {
            registerReceiver()
            // The returned id is kept so that deleteTask can remove the request from the download
            // manager.
            currentTask.enqueueId = downloadManagerService.enqueue(task)
            updateState(DownloadState.DOWNLOADING)
        }
    }

    override fun onCompleted() {
        if (currentTask.state == DownloadState.CANCELING) {
            unregisterReceiver()
            updateState(DownloadState.CANCELING)
        } else {
            // The download manager wrote to the final path plus .TMP. If that temporary file is
            // missing, the state stays ERROR.
            val filePath = buildFilePath(currentTask.mediaType.toString(), currentTask.name)
            val file = File("$filePath.TMP")
            var state = DownloadState.ERROR
            if (file.exists()) {
                if (currentTask.mediaType == MediaType.AUDIO) {
                    // Audio is kept unencrypted by renaming the temporary file; the result of
                    // renameTo is not checked.
                    file.renameTo(File(filePath))
                    state = DownloadState.DOWNLOADED
                } else {
                    try {
                        // Reads the whole file into memory. On an exception the error is logged,
                        // the state stays ERROR, and the temporary file is still deleted below.
                        fileEncryptionService.encryptAndSave(file.readBytes(), filePath)
                        state = DownloadState.DOWNLOADED
                    } catch (e: Exception) {
                        loggerService.error(e, "An error occurred while trying to encrypt a file")
                    }
                    file.delete()
                }
            }
            // Unregisters on every outcome so that a later start can register again.
            unregisterReceiver()
            updateState(state)
        }
    }

    override suspend fun deleteTask(task: DownloadTaskDto) {
        // A task still being fetched is cancelled: its request leaves the system's download manager,
        // whose completion is no longer awaited.
        if (::currentTask.isInitialized && currentTask == task && currentTask.state == DownloadState.DOWNLOADING) {
            currentTask.enqueueId?.let { (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).remove(it) }
            unregisterReceiver()
        }
        // The given task becomes current even if it was not the active one. Its state is set
        // directly below, with no emission on the flow.
        currentTask = task
        val filePath = buildFilePath(task.mediaType.toString(), task.name)
        val file = File(filePath)
        // NONE when nothing remains at the final path, either because it was absent or because it
        // was deleted; ERROR when deletion fails. Only the final file is touched, not any .TMP
        // file.
        currentTask.state = if (!file.exists() || file.delete()) DownloadState.NONE else DownloadState.ERROR
    }

    /**
     * Passes a full path with no folder, so doesFileExist uses the path unchanged.
     */
    fun isDownloaded(folderName: String, fileName: String): Boolean {
        return localFileReader.doesFileExist(buildFilePath(folderName, fileName))
    }
}
