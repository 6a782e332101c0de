/*
 * Adapts the download repository into a DownloadStateSource. One-off lookups go through the use
 * case, while the observed stream maps each track state to an id/state pair. The mapping has a
 * side effect: a finished standalone track posts a success message, and because map runs inside
 * each collection, this happens once per collector for every emission.
 */
package toolbox.download

import app.messages.MessageBroker
import app.moreMenu.command.CommandMessaging.sendResultMessage
import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.download.dto.DownloadState
import com.videotron.clubillico.R
import download2.DownloadRepository
import download2.DownloadStateSource
import download2.TrackDownloadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import usecase.GetFileDownloadStateUseCase

class DownloadStateService(
    downloadService: DownloadRepository,
    private val getFileDownloadStateUseCase: GetFileDownloadStateUseCase,
    private val messagingService: MessageBroker
) : DownloadStateSource {

    // Notifies finished downloads before emitting each id/state pair.
    private val downloadStateFlow: Flow<Pair<String, DownloadState>> = downloadService.observeDownloadStates()
        .map {
            notifyDownloaded(it)
            it.id to it.downloadState
        }

    private suspend fun notifyDownloaded(trackDownloadState: TrackDownloadState) {
        // Only DOWNLOADED states of tracks flagged standalone produce the message; all other
        // states pass through silently.
        if (trackDownloadState.downloadState == DownloadState.DOWNLOADED && trackDownloadState.standalone) {
            sendResultMessage(
                messagingService,
                R.string.snackbar_success_audio_successfully_downloaded,
                CommonResult.success(true)
            )
        }
    }

    /**
     * Delegates directly to the use case, bypassing the stream and its messaging.
     */
    override suspend fun getState(id: String) = getFileDownloadStateUseCase.getFileDownloadState(id)

    override fun observeStates() = downloadStateFlow
}
