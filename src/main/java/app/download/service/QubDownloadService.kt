/*
 * Keeps a queue of QubDownload entries and runs one download at a time through
 * DownloadController2, feeding its task updates back into the queue. enqueue adds an entry or
 * retries a failed one, and startNextDownload picks the first entry not in ERROR when nothing is
 * running. launchDownload then passes that entry to fileStorageService.start. Updates from
 * observeTask go through onTaskUpdated, which publishes per-track state on trackStateFlow and
 * changed entries on taskFlow, and moves on to the next entry after a finish, failure or
 * cancellation. tasks and currentTask are read and changed both by callers and by the collector
 * coroutine on Dispatchers.Default.
 */
package app.download.service

import app.download.mapper.toDownloadTask
import app.download2.QubDownload
import com.sydarix.qub.common.download.dto.DownloadState
import com.sydarix.qub.common.download.dto.DownloadTaskDto
import com.sydarix.qub.common.media.dto.library.ContentDto
import download.DownloadController2
import download2.DownloadRepository
import download2.TrackDownloadState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

internal class QubDownloadService(private val fileStorageService: DownloadController2): DownloadRepository {

    /**
     * Set when an entry is handed off and cleared on DOWNLOADED, ERROR or cancellation; while it
     * is set, startNextDownload does nothing.
     */
    private var currentTask: QubDownload? = null

    private val taskFlow = MutableSharedFlow<QubDownload>()
    private val trackStateFlow = MutableSharedFlow<TrackDownloadState>()

    /**
     * Copy-on-write lets the collector iterate while callers add or remove entries.
     */
    private val tasks: CopyOnWriteArrayList<QubDownload> = CopyOnWriteArrayList()

    /**
     * SupervisorJob keeps one failed child from cancelling the state collector;
     * DownloadErrorHandler logs the failure.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob() + DownloadErrorHandler())

    // Downloads run one at a time; failed entries are skipped when picking the next one.
    private fun startNextDownload() {
        if (currentTask == null && tasks.isNotEmpty()) {
            // With a queue of [A ERROR, B PENDING], B starts; if every entry is ERROR, nothing
            // starts until enqueue sets one back to PENDING.
            val c: QubDownload? = tasks.firstOrNull { it.state != DownloadState.ERROR }
            if (c == null) return
            currentTask = c
            launchDownload(c)

        }
    }
    /**
     * Matches the update's name against each entry's downloadId.
     */
    private fun findTask(id: String) = tasks.firstOrNull { it.contentDto.downloadable?.downloadId == id }

    /**
     * Any other state, such as CANCELING, becomes NONE.
     */
    private fun mapState(task: DownloadTaskDto): DownloadState {
        return when (task.state) {
            DownloadState.DOWNLOADED -> DownloadState.DOWNLOADED
            DownloadState.DOWNLOADING -> DownloadState.DOWNLOADING
            DownloadState.PENDING -> DownloadState.PENDING
            DownloadState.ERROR -> DownloadState.ERROR
            else -> DownloadState.NONE
        }
    }

    private fun isTrackQueued(trackId: String): Boolean {
        return tasks.any {
            // Matches by contentId, unlike findTask.
            it.contentDto.contentId == trackId
        }
    }

    private fun launchDownload(c: QubDownload) {
        scope.launch()  {
            val dto = c.contentDto.toDownloadTask()
            if (dto != null) {
                fileStorageService.start(dto)
            }
        }
    }



    init {
        observeState()
    }
    private fun observeState() {
        scope.launch() {
            fileStorageService.observeTask().collect { dto ->
                onTaskUpdated(dto)
            }
        }
    }

    private fun onTaskUpdated(dto: DownloadTaskDto) {
        // Captured before resetTask changes dto.state, so the cancel path still runs below.
        val cancelling = dto.state == DownloadState.CANCELING
        if (cancelling) {
            resetTask(dto)
        } else {
            sendMediaTrackState(dto)
        }
        val c = findTask(dto.name)
        if(c != null) {
            // Runs before updateTaskState, so c.state still holds the previous value for the
            // comparison.
            pushNewStateIfNeeded(c, dto)
            updateTaskState(c, dto)
            if (cancelling) { tasks.remove(c); if (c == currentTask) currentTask = null }
        }
        if(cancelling || isTerminal(dto)) {
            startNextDownload()
        }
    }

    private fun pushNewStateIfNeeded(c: QubDownload, dto: DownloadTaskDto) {
        val state = mapState(dto)
        if(c.state != state) {
            // Each emit runs in its own coroutine, so the collector does not wait for subscribers.
            scope.launch{
                taskFlow.emit(c)
            }
        }
    }

    private fun sendMediaTrackState(dto: DownloadTaskDto) {
        val c = TrackDownloadState(dto.name, dto.state, isTrackQueued(dto.name))
        scope.launch {
            trackStateFlow.emit(c)
        }
    }

    private fun resetTask(dto: DownloadTaskDto) {
        // Mutates the passed dto. On cancel, CANCELING becomes NONE, so mapState gives NONE and
        // updateTaskState takes its else branch, setting the entry to NONE before it is removed.
        dto.state = DownloadState.NONE
        sendMediaTrackState(dto)
    }

    private fun isTerminal(task: DownloadTaskDto) = task.state == DownloadState.DOWNLOADED || task.state == DownloadState.ERROR || task.state == DownloadState.CANCELING


    private fun updateTaskState(c: QubDownload, dto: DownloadTaskDto) {
        val state = mapState(dto)
        when (state) {
            DownloadState.DOWNLOADED -> {
                // Finished entries leave the queue, while ERROR entries stay so enqueue can retry
                // them.
                tasks.remove(c)
                currentTask = null
                c.state = state
            }
            DownloadState.ERROR -> {
                currentTask = null
                c.state = state
            }
            else -> {
                c.state = state
                c.enqueueId = dto.enqueueId
            }
        }
    }

    override suspend fun enqueue(contentDto: ContentDto) {
        // Duplicates are decided by ContentDto equality; enqueueing an entry again does nothing
        // unless it is in ERROR.
        val c = tasks.find { it.contentDto == contentDto }
        if (c == null) {
            tasks.add(QubDownload(contentDto, DownloadState.PENDING))
            startNextDownload()
            return
        }
        if (c.state == DownloadState.ERROR) { c.state = DownloadState.PENDING; startNextDownload() }
    }

    override fun observeDownloads(): SharedFlow<QubDownload> {
        return taskFlow.asSharedFlow()
    }

    override suspend fun remove(contentDto: ContentDto) {
        val dto = contentDto.toDownloadTask()
        if(dto != null) {
            resetTask(dto)
            val c = findTask(dto.name)
            if(c != null) {
             tasks.remove(c)
             // A cancelled running download frees the queue for the next one.
             if (c == currentTask) { currentTask = null; startNextDownload() }
            }
            // Emitted inline, so this call suspends until subscribers receive it.
            taskFlow.emit(QubDownload(contentDto, DownloadState.NONE))
        }
    }

    override fun getDownloadState(id: String): DownloadState {
       // Looks up by contentId first, then by downloadId, and returns NONE if neither matches.
       return tasks.firstOrNull { id == it.contentDto.contentId }?.state ?: findTask(id)?.state ?: DownloadState.NONE
    }

    override fun observeDownloadStates(): SharedFlow<TrackDownloadState> {
        return trackStateFlow.asSharedFlow()
    }
}
