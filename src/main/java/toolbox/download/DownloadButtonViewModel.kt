/*
 * Drives a download button for one content item. load stores a configuration, fetches the item's
 * current download state once, and starts collecting repository download updates, republishing the
 * matching ones through the state LiveData. The download, cancel and remove actions all build a
 * CommandConfiguration from that stored configuration in viewModelScope, and each does nothing
 * before load has been called. A finished download of the configured item also posts a success
 * message. stopObserving and resumeObserving pause and restart collection without fetching the
 * state again.
 */
package toolbox.download

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.library.items.LibraryActions
import app.messages.MessageBroker
import app.moreMenu.command.ActionCommand
import app.moreMenu.command.CommandConfiguration
import app.moreMenu.command.DownloadCommand
import app.moreMenu.command.QueueCommand
import app.moreMenu.command.CommandMessaging.sendResultMessage
import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.download.dto.DownloadState
import content.mapping.toContentPresentation
import download2.DownloadRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import usecase.GetFileDownloadStateUseCase

class DownloadButtonViewModel(
    private val getFileDownloadStateUseCase: GetFileDownloadStateUseCase,
    private val downloadCommand: DownloadCommand,
    private val cancelDownloadCommand: ActionCommand,
    private val removeDownloadCommand: QueueCommand,
    private val downloadService: DownloadRepository,
    private val messagingService: MessageBroker
) : ViewModel() {

    /**
     * Fed both by the one-off lookup and by the repository stream, always through postValue.
     */
    val state = MutableLiveData<DownloadState>()

    /**
     * Holds the running collection; it is null after stopObserving, which is what resumeObserving
     * checks.
     */
    private var observeJob: Job? = null

    /**
     * Stays null until load, so every public action returns early before then.
     */
    private var configuration: DownloadButtonConfiguration? = null

    private suspend fun applyDownloadState(downloadState: DownloadState) {
        when (downloadState) {
            DownloadState.DOWNLOADED -> {
                // Falls back to message id 0 when no configuration is set or the mapped
                // presentation is not LibraryActions.
                val item = configuration?.contentDto?.toContentPresentation() as? LibraryActions
                sendResultMessage(
                    messagingService,
                    item?.downloadedMessage ?: 0,
                    CommonResult.success(true)
                )
            }
            else -> Unit
        }
    }

    /**
     * Runs the lookup asynchronously, so a stream update can arrive before or after this initial
     * value is posted.
     */
    private fun loadDownloadState() {
        configuration?.let { config ->
            viewModelScope.launch {
                val newState = getFileDownloadStateUseCase.getFileDownloadState(config.contentDto.id)
                state.postValue(newState)
            }
        }
    }

    /**
     * The configuration must be stored first, because both the lookup and the stream filter read
     * it.
     */
    private fun setConfiguration(configuration: DownloadButtonConfiguration) {
        this.configuration = configuration
        loadDownloadState()
    }

    private fun observeState() {
        // Cancelling first stops repeated load calls from leaving two collectors that would post
        // every update twice.
        observeJob?.cancel()
        observeJob = viewModelScope.launch {
            downloadService.observeDownloads().collect { download ->
                if (download != null && download.contentDto == configuration?.contentDto) {
                    state.postValue(download.state)
                    applyDownloadState(download.state)
                }
            }
        }
    }

    fun stopObserving() {
        observeJob?.cancel()
        observeJob = null
    }

    /**
     * Takes the same early-return path as cancelDownload and downloadContent, differing only in
     * which command receives the configuration.
     */
    fun removeDownload() {
        val config = configuration ?: return
        removeDownloadCommand.execute(
            CommandConfiguration(
                contentDto = config.contentDto,
                coroutineScope = viewModelScope,
                context = config.context,
                fragmentManager = config.fragmentManager
            )
        )
    }

    fun cancelDownload() {
        val config = configuration ?: return
        cancelDownloadCommand.execute(
            CommandConfiguration(
                contentDto = config.contentDto,
                coroutineScope = viewModelScope,
                context = config.context,
                fragmentManager = config.fragmentManager
            )
        )
    }

    fun downloadContent() {
        val config = configuration ?: return
        downloadCommand.execute(
            CommandConfiguration(
                contentDto = config.contentDto,
                coroutineScope = viewModelScope,
                context = config.context,
                fragmentManager = config.fragmentManager
            )
        )
    }

    /**
     * Can be called again with a new item, which replaces the configuration and restarts
     * collection.
     */
    fun load(downloadButtonConfiguration: DownloadButtonConfiguration) {
        setConfiguration(downloadButtonConfiguration)
        observeState()
    }

    fun resumeObserving() {
        // Restarts only after stopObserving has been called on a loaded model, so repeated calls
        // never add collectors. A job that ended on its own is not null and is not restarted here.
        if (observeJob == null && configuration != null) {
            observeState()
        }
    }
}
