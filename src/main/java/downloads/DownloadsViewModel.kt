/*
 * Turns the offline download store into observable state for the Downloads screen. The screen
 * state pairs the store's downloaded videos with the auth flag, keeps only videos with a live
 * status, attaches content metadata fetched once, and maps them to list items. A separate message
 * flow formats a total size text from completed downloads only. The init block starts two
 * collectors that mirror the store's progress and state events into local StateFlows, while the
 * public methods query the store or renew a license on demand.
 */
package downloads

import androidx.lifecycle.viewModelScope
import app.config2.AppConfigProvider
import app.license.DownloadStore
import app.media.entity.EntityReferenceLookup
import app.messages.Message2
import app.messages.MessageBroker
import auth.state.AuthStateSource
import com.brightcove.player.model.Video
import com.sydarix.qub.common.Status
import com.sydarix.qub.common.download.dto.DownloadState
import com.sydarix.qub.common.media.dto.VideoDto
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.common.messaging.QubMessageType
import com.sydarix.qub.toolbox.BaseViewModel
import com.videotron.clubillico.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * ViewModel for the Downloads screen.
 * Holds downloaded videos and exposes a [DownloadsState] via StateFlow for Compose UI.
 */
class DownloadsViewModel(
    private val offlineVideoManager: DownloadStore,
    private val downloadsUtils: DownloadItemMapper,
    private val messagingService: MessageBroker,
    configService: AppConfigProvider,
    userPermissionNotifier: AuthStateSource,
    private val getEntitiesByReferenceIdsUseCase: EntityReferenceLookup
) : BaseViewModel() {

    val knowMorePage = configService.appConfig.unlockLink

    companion object {}

    /**
     * Cache of content metadata, filled at most once by fetchVideoDtosByReferenceIds; later
     * emissions reuse it, so a video whose DTO is not in it gets null as its content when mapped.
     */
    private var contentDtos = emptyList<ContentDto>()

    /**
     * Compose-friendly screen state, combining the offline videos with the user's
     * authentication state: logged out, empty or loaded with the active downloads.
     */
    val screenState: StateFlow<DownloadsState> = combine(
        offlineVideoManager.getDownloadedVideos(),
        userPermissionNotifier.authenticated()
    ) { videos, isAuthenticated ->
        if (!isAuthenticated) {
            // Logged-out wins over everything: a user with stored downloads still sees the
            // logged-out state.
            LoggedOutMyDownloadsState
        } else {
            val actualDownloads = videos.values.filter {
                // NONE and ERROR entries are dropped, so a store holding only failed downloads
                // shows EmptyMyDownloadsState.
                val state = offlineVideoManager.getDownloadStatusAndProgress(it.referenceId).first
                state != DownloadState.NONE && state != DownloadState.ERROR
            }
            // Suspends inside the combine transform before mapping, so the first non-empty list
            // already sees the fetched DTOs.
            fetchVideoDtosByReferenceIds(actualDownloads.map { it.referenceId })
            val listItems = actualDownloads.map { video ->
                downloadsUtils.toListItem(
                    video,
                    contentDtos.firstOrNull { it is VideoDto && it.referenceId == video.referenceId })
            }
            // Empty and loaded states are chosen after filtering, e.g. three stored videos all in
            // ERROR give EmptyMyDownloadsState.
            if (listItems.isEmpty()) EmptyMyDownloadsState
            else MyDownloadsState(listItems)
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), InitialMyDownloadsState)

    /**
     * Screen message derived from downloaded videos that have [DownloadState.DOWNLOADED] status.
     */
    val screenMessage: StateFlow<String> = offlineVideoManager.getDownloadedVideos()
        .map { videos ->
            videos.values.filter { video ->
                offlineVideoManager.getDownloadStatusAndProgress(video.referenceId).first == DownloadState.DOWNLOADED
            }
        }
        .map { downloads ->
            downloadsUtils.formatTotalSize(downloads)
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), "")

    /**
     * Latest pair emitted by the store's progress flow, null until the first emission.
     */
    private val _progressState = MutableStateFlow<Pair<String, Int>?>(null)
    val progressState: StateFlow<Pair<String, Int>?> = _progressState.asStateFlow()

    private val _downloadStates = MutableStateFlow<Map<String, DownloadState>>(emptyMap())
    val downloadStates: StateFlow<Map<String, DownloadState>> = _downloadStates.asStateFlow()

    private val _isDownloading = MutableStateFlow(false)
    val downloadingFlag: StateFlow<Boolean> = _isDownloading.asStateFlow()

    /**
     * Runs after the property initializers above, so the MutableStateFlows already exist when the
     * collectors start writing to them.
     */
    init {
        observeOfflineVideoState()
        observeOfflineVideoProgress()
    }

    /**
     * Copies the map before writing so the StateFlow gets a new instance; setting an unchanged
     * state yields an equal map and emits nothing.
     */
    private fun updateDownloadState(referenceId: String, state: DownloadState) {
        val currentStates = _downloadStates.value.toMutableMap()
        currentStates[referenceId] = state
        _downloadStates.value = currentStates
    }

    private suspend fun fetchVideoDtosByReferenceIds(referenceIds: List<String>) {
        // Skips the lookup when there is nothing to ask for or the cache is already filled; a null
        // or empty result leaves the cache empty, so the next emission tries again.
        if (referenceIds.isEmpty() || contentDtos.isNotEmpty())
            return
        contentDtos =
            getEntitiesByReferenceIdsUseCase.getEntitiesByReferenceIds(referenceIds)?.data ?: listOf()
    }

    private fun observeOfflineVideoProgress() {
        viewModelScope.launch {
            offlineVideoManager.getDownloadProgress().collect { pair ->
                _progressState.value = pair
            }
        }
    }

    private fun observeOfflineVideoState() {
        viewModelScope.launch {
            offlineVideoManager.getDownloadStates().collect { pair ->
                pair?.let {
                    // The flag follows only the most recent event, true while that video is
                    // DOWNLOADING or PENDING.
                    _isDownloading.value = pair.second == DownloadState.DOWNLOADING ||
                            pair.second == DownloadState.PENDING
                    updateDownloadState(pair.first, pair.second)
                }
            }
        }
    }

    fun getDownloadProgress(referenceId: String): Int {
        // Reads progress straight from the store rather than from progressState, converted with
        // toInt.
        return offlineVideoManager.getDownloadStatusAndProgress(referenceId).second.toInt()
    }

    fun updateExpiration(referenceId: String, expirationDate: String) {
        offlineVideoManager.renewLicense(referenceId, expirationDate)
    }

    /**
     * Pulls the current status on demand, for when no state event has reached the collector.
     */
    fun refreshDownloadState(referenceId: String) {
        val state = offlineVideoManager.getDownloadStatusAndProgress(referenceId).first
        updateDownloadState(referenceId, state)
    }

    fun onExpiredContentClick() {
        // Launched in viewModelScope, so the snackbar request is dropped if the ViewModel is
        // cleared first.
        viewModelScope.launch {
            messagingService.send(
                Message2(
                    messageType = QubMessageType.SNACKBAR,
                    messageStatus = Status.ERROR,
                    messageRes = R.string.my_downloads_expired_cannot_watch
                )
            )
        }
    }
}
