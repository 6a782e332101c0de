/*
 * A view model for a video details screen that loads one video by slug and publishes its header
 * state, related-content rails, next video and player parameters. loadVideo stores the slug,
 * continuous-listening id and reference id. With an active network and a non-blank slug it fetches
 * the entity and sends it through buildPlayList; otherwise it builds state from the downloaded
 * copy found by reference id. A connectivity observer started in init repeats one of these paths
 * on each emission, using the stored ids. A one-shot timer, also started in init, posts true to
 * the loading state after a configured delay.
 */
package app.player5

import android.net.ConnectivityManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import labels.LabelMapSource
import labels.PositionLabeler
import app.tracking.AnalyticsTracker
import app.identity.GetAnonymousIdUseCase
import auth.AuthService
import app.time2.Clock
import com.sydarix.googlecast.CastTrackingObject
import com.sydarix.qub.common.Status
import com.sydarix.qub.common.media.dto.AspectRatioIdentifier
import com.sydarix.qub.common.media.dto.TypologyEnum
import com.sydarix.qub.common.media.dto.VideoDto
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.common.media.dto.library.ContentListDto
import com.sydarix.qub.common.media.ui.ContentListUI
import com.sydarix.qub.toolbox.ConsumableEvent
import com.videotron.clubillico.R
import app.channel.permission.ChannelPermissionApi
import app.config2.AppConfigProvider
import app.multicontent2.ContentItemActions
import content.mapping.filterNonEmpty
import nextvideo.VideoDetailsHeaderState
import device.id.DeviceIdProvider
import usecase.GetEntityDetailsWithProgressionUseCase
import usecase.VideoPlaylistProvider
import app.exclusive.ExclusiveContentService
import app.featureflags.FeatureChecker
import app.time.formatMillisCompact
import app.profile.ProfileSettings
import app.content.model.getRatioImageUrl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import content.lazy.ContentLazyLoader
import app.content.mapper2.ContentListUiStateMapper
import network2.ConnectivityChecker
import network2.NetworkStatus
import app.license.DownloadStore
import app.video.VideoPlayerParams
import app.video.getCustomFields
import player.PlayerSharedViewModel
import app.progression.ProgressionProvider
import app.prefs.PreferenceStore
import app.moreMenu.command.ShareCommand
import app.analytics6.AnalyticsDataSource
import app.uistate.UiState2
import java.util.Timer
import java.util.TimerTask

/**
 * Only some dependencies are passed to BaseVideoViewModel. The two nullable ad sources are read
 * with orEmpty in createPlaybackData, so a missing source adds an empty map rather than failing.
 */
class VideoDetailsViewModel(
    private val getEntityDetailsWithProgressionUseCase: GetEntityDetailsWithProgressionUseCase,
    private val getOfflineProgressionUseCase: ProgressionProvider,
    private val multiContentStateMapper: ContentListUiStateMapper,
    private val connectivityService: NetworkStatus,
    private val analyticsEventService: AnalyticsTracker,
    private val configService: AppConfigProvider,
    private val offlineVideoManager: DownloadStore,
    featureFlagService: FeatureChecker,
    private val appHelper: ProfileSettings,
    private val authenticationService: AuthService,
    private val castTrackingObject: CastTrackingObject,
    private val videoDetailsPagingSource: StubVideoPagingSource,
    getCompleteInfoService: ContentItemActions,
    private val getVideoPlaylistService: VideoPlaylistProvider,
    private val lazyLoadContentUseCase: ContentLazyLoader,
    exclusiveContentDialogService: ExclusiveContentService,
    private val getAnonymousIdUseCase: GetAnonymousIdUseCase,
    private val propertiesService: PreferenceStore,
    shareCommand: ShareCommand,
    clock: Clock,
    advertisementPositionResolver: PositionLabeler,
    concurrentPlaybackUseCase: ChannelPermissionApi,
    private val customTargetingService: AnalyticsDataSource?,
    private val customAdsParameters: LabelMapSource?,
    private val connectivityManager: ConnectivityManager,
    private val connectionUtils: ConnectivityChecker,
    private val getDeviceIdUseCase: DeviceIdProvider,
    private val playerSharedViewModel: PlayerSharedViewModel
) : BaseVideoViewModel<VideoDto>(
    analyticsEventService,
    configService, featureFlagService,
    videoDetailsPagingSource, getCompleteInfoService,
    authenticationService, lazyLoadContentUseCase,
    exclusiveContentDialogService, shareCommand,
    clock, advertisementPositionResolver,
    concurrentPlaybackUseCase
) {

    // A blank value means nothing has been loaded yet. Every offline lookup and stored-progression
    // read is keyed on this id, and so is the referenceId of the offline VideoPlayerParams.
    private var referenceId: String = ""
    private var slug: String = ""
    // Null means no playlist was requested. Even when it is set, it reaches the player as
    // containerSlug only if buildPlayList found a non-empty playlist for it.
    private var continuousListeningId: String? = null
    private val typology = TypologyEnum.VIDEO
    // Kept so cancelRefreshTimer can cancel the pending task. scheduleRefresh replaces it.
    private var refreshTimer: Timer? = null

    // These LiveData fields are written with postValue because writers run on the Timer thread and
    // inside coroutines. errorState and emptyState are only handed to the paging source.
    private val loadingState = MutableLiveData<Boolean>()
    private val errorState = MutableLiveData<List<UiState2>>()
    private val emptyState = MutableLiveData<Boolean>()
    // Null when the resolved current item or DTO has no next video.
    private val nextVideoLiveData = MutableLiveData<ContentDto?>()
    private val playbackDataLiveData = MutableLiveData<VideoPlayerParams?>()

    // Stays null until a header is built from a fetched DTO or from a downloaded video.
    private val detailsState = MutableStateFlow<VideoDetailsHeaderState?>(null)
    private val detailsUiStateFlow = detailsState.asStateFlow()
    // Stays empty until the associated entities of a fetched DTO finish loading.
    private val multiContentFlow = MutableStateFlow<List<UiState2>>(emptyList())


    // Both start before any loadVideo call. If the observer first emits connected with nothing
    // stored, restoreVideo calls loadVideo with a blank slug, a null continuous-listening id and a
    // blank reference id. The network check then fails on the blank slug, and the blank
    // referenceId skips the offline branch, so nothing is posted.
    init {
        scheduleRefresh()
        observeConnectivity()
    }

    // The collection lives in viewModelScope until the view model is cleared. Every emission,
    // including repeated ones, reruns the online or offline path.
    private fun observeConnectivity() {
        viewModelScope.launch {
            connectivityService.observeConnected().collect { connected ->
                if (connected) {
                    restoreVideo()
                } else {
                    refreshVideoState()
                }
            }
        }
    }

    // When a DTO is already in the page state, only the playlist, header, rails and playback data
    // are rebuilt. Otherwise the stored slug and ids are retried through loadVideo.
    private fun restoreVideo() {
        val dto = pageStateLiveData.value as VideoDto?
        if (dto != null) {
            buildPlayList(dto)
        } else {
            loadVideo(
                slug = this@VideoDetailsViewModel.slug,
                continuousListeningId = this@VideoDetailsViewModel.continuousListeningId,
                referenceId = this@VideoDetailsViewModel.referenceId
            )
        }
    }

    private fun refreshVideoState() {
        // Has no effect when an online DTO is already in the page state or no download matches
        // referenceId.
        updateVideoDetailsFromLocal()
        // As offline in loadVideo, a blank referenceId (nothing loaded yet) posts no playback data.
        if (referenceId.isNotBlank()) playbackDataLiveData.postValue(createPlaybackData(null))
    }

    override fun getTypology(): TypologyEnum = typology

    override fun onCleared() {
        super.onCleared()
        // Releases the playlist provider's data along with the view model.
        getVideoPlaylistService.clear()
    }

    /**
     * Cancels the ongoing refresh timer if necessary.
     */
    fun cancelRefreshTimer() {
        refreshTimer?.cancel()
    }

    /**
     * Schedules a one-shot task that sets the loading state once the configured delay has elapsed.
     */
    private fun scheduleRefresh() {
        // Cancelling first leaves at most one pending task from this method. A cancelled Timer
        // cannot be rescheduled, so a new one is created below.
        cancelRefreshTimer()

        // Start a timer that fires once after the configured delay
        refreshTimer = Timer().apply {
            // java.util.Timer.schedule rejects a negative delay with IllegalArgumentException.
            val refreshInterval =
                configService.playlistConfig.shouldContinueDelayMs  // Delay in milliseconds from config
            schedule(
                object : TimerTask() {
                    override fun run() {
                        // Runs on the Timer's own background thread, which is why setLoading uses
                        // postValue.
                        setLoading()
                    }
                },
                refreshInterval
            )
        }
    }

    private fun setLoading() {
        loadingState.postValue(true)
    }

    fun getNextVideoLiveData(): LiveData<ContentDto?> = nextVideoLiveData
    fun getPlaybackDataLiveData(): LiveData<VideoPlayerParams?> = playbackDataLiveData

    // Runs in its own coroutine, so the playback data posted by buildPlayList never waits for the
    // rails. A null loader result leaves the previous rails in place.
    private fun updateMultiContent(dto: VideoDto) {
        viewModelScope.launch {
            val entities = dto.associatedEntities
            val contentListDtoList = fetchAssociatedEntitiesAsync(entities)
            val contentList = contentListDtoList
                ?.filterNonEmpty()
                ?.map {
                    // Each list that survives filterNonEmpty gets the same video color resource.
                    ContentListUI(
                        it,
                        R.color.video_orchestrated_content
                    )
                }

            if (contentList != null) {
                multiContentFlow.value = multiContentStateMapper.buildUiStates(
                    contentList = contentList
                )
            }
        }
    }

    // Guarded by the empty page state, so a server-based header is never overwritten by local
    // data. If findVideo returns null, detailsState keeps its current value.
    private fun updateVideoDetailsFromLocal() {
        if (pageStateLiveData.value == null) {
            offlineVideoManager.findVideo(referenceId)?.let { video ->
                val customFields = video.getCustomFields()
                // Custom field values are used only when they are Strings. Any other type becomes
                // null.
                val parentalRating = customFields?.get("parental_rating") as? String
                val durationCompact = formatMillisCompact(video.durationLong)
                val showName = video.name
                val episodeNumber = customFields?.get("episodenumber") as? String
                val appName = customFields?.get("showname") as? String

                // The genre key goes through genreLabels. An unknown or missing key yields a null
                // genre list, not an empty one.
                val genreList = genreLabels[customFields?.get("genre") as? String]?.let { listOf(it) }
                val title = video.longDescription ?: ""
                // toBoolean is true only for "true" in any letter case. "TRUE" gives true, "yes"
                // gives false, and a missing field gives false.
                val isOnAllPlatforms =
                    (customFields?.get("stc") as? String)?.toBoolean() ?: false

                // The logo, expiration date and release year are set to empty strings because the
                // downloaded video supplies no values for them here.
                detailsState.value = VideoDetailsHeaderState(
                    genres = genreList,
                    title = showName,
                    channelLogoUrl = "",
                    expirationDate = "",
                    details = appName,
                    parentalRating = parentalRating,
                    formatDuration = durationCompact,
                    releaseYear = "",
                    description = title,
                    episodeNumber = episodeNumber,
                    placeholderImage = R.drawable.placeholder_video,
                    stc = isOnAllPlatforms
                )
            }
        }
    }

    // Copies the DTO fields straight into the header. A null genre stays a null list, and a
    // present genre becomes a one-item list.
    private fun updateDetailsFromDto(dto: VideoDto) {
        val year = dto.releaseYear
        val rating = dto.parentalRating
        val durationCompact = formatMillisCompact(dto.durationMillis)
        val channelName = dto.channelLogoUrl
        val title = dto.title
        val episodeNumber = dto.episodeNumber
        val appName = dto.videoParentDto?.title
        val genreList = dto.genre?.let { listOf(it) }
        val progressPercent = dto.expirationDate
        val description = dto.description
        val isOnAllPlatforms = dto.stc

        detailsState.value = VideoDetailsHeaderState(
            genres = genreList,
            title = title,
            channelLogoUrl = channelName,
            expirationDate = progressPercent,
            details = appName,
            parentalRating = rating,
            formatDuration = durationCompact,
            releaseYear = year,
            description = description,
            episodeNumber = episodeNumber,
            placeholderImage = R.drawable.placeholder_video,
            stc = isOnAllPlatforms
        )
    }

    // The block evaluates to whether a non-empty playlist was found, which later decides
    // containerSlug. A null DTO skips everything except posting the offline-shaped params.
    private fun buildPlayList(dto: VideoDto?) {
        viewModelScope.launch {
            val isContinuousListeningEnabled = if (dto != null) {
                val listeningId = continuousListeningId
                val playlistFound = if (listeningId != null) {
                    // For example, if listening id "abc" yields an item whose id equals dto.id,
                    // that item's nextVideo is posted (even null). With no match, dto.nextVideo is
                    // posted. If the playlist is empty, found is false.
                    val playlist = getVideoPlaylistService.getVideoPlaylist(listeningId)
                    val found = playlist.isNotEmpty()
                    val currentItem = playlist.find { it.id == dto.id }
                    // The matching playlist item decides the next video, even when it has none
                    nextVideoLiveData.postValue(if (currentItem != null) currentItem.nextVideo else dto.nextVideo)
                    found
                } else {
                    nextVideoLiveData.postValue(dto.nextVideo)
                    false
                }

                updateDetailsFromDto(dto)

                // Launches its own coroutine, so the rails may still be loading when the playback
                // data below is posted.
                updateMultiContent(dto)

                playlistFound
            } else {
                false
            }

            // Posted last, after the suspending playlist lookup, so the player receives parameters
            // only after the next video and header are set.
            playbackDataLiveData.postValue(createPlaybackData(dto, isContinuousListeningEnabled))
        }
    }

    // Builds one of two shapes. With a DTO it gives full online params, including the ad request
    // and session tokens. Without one it gives minimal params built only from referenceId and
    // local data.
    private fun createPlaybackData(
        videoDto: VideoDto?,
        isContinuousListeningEnabled: Boolean = false
    ): VideoPlayerParams {
        val currentVideoDto = videoDto
        // A snapshot of selectedIndex taken at build time. It is sent as defaultScreenOrientation
        // in both shapes.
        var currentSelectedIndex = selectedIndex
        val continuousListeningId =
            if (isContinuousListeningEnabled) continuousListeningId else null
        return if (currentVideoDto != null) {
            currentVideoDto.run {
                val configPlaylist = configService.playlistConfig.adsBaseUrl
                val showSecondaryInitInAuto =
                    isSecondaryFeatureEnabled && !authenticationService.isSessionValid()
                val anonymousId = getAnonymousIdUseCase.execute()
                val customAdsParametersToAuto = customTargetingService?.getData().orEmpty()
                val adDefault = customAdsParameters?.getLabels().orEmpty()
                val adVideoParams =
                    this.toAdRequest(configPlaylist, showSecondaryInitInAuto, anonymousId, customAdsParametersToAuto, adDefault)

                // The session is read separately for each token field, and ads are enabled only
                // when shouldShowAds holds and there is no valid session.
                VideoPlayerParams(
                    referenceId = referenceId,
                    title = label,
                    trackUUID = uuid,
                    image = images.getRatioImageUrl(AspectRatioIdentifier.LARGE),
                    autoPlay = true,
                    progress = currentVideoDto.cappedProgress,
                    adsParameters = adVideoParams,
                    vamContext = addAdTargeting(vamContext),
                    familyType = appHelper.familyType.value,
                    showTitle = mediaSubTitle,
                    accessToken = authenticationService.getUserSession()?.accessToken,
                    refreshToken = authenticationService.getUserSession()?.refreshToken,
                    idToken = authenticationService.getUserSession()?.idToken,
                    accountProfileId = propertiesService.getNullableString("ACCOUNT_PROFILE_ID", null),
                    id = contentId,
                    nextId = nextVideo?.id,
                    qubConnectId = authenticationService.getUserSession()?.uuid,
                    defaultScreenOrientation = currentSelectedIndex,
                    castTrackingObject = castTrackingObject,
                    containerSlug = continuousListeningId,
                    shouldShowAds = shouldShowAds && !authenticationService.isSessionValid(),
                    deviceId = getDeviceIdUseCase.execute()
                )
            }
        } else {
            // Progress comes from stored offline progression, and it is null when none is stored
            // for referenceId.
            VideoPlayerParams(
                referenceId = referenceId,
                autoPlay = true,
                progress = getOfflineProgressionUseCase.execute(referenceId)?.progress,
                familyType = appHelper.familyType.value,
                defaultScreenOrientation = currentSelectedIndex,
                containerSlug = continuousListeningId,
                deviceId = getDeviceIdUseCase.execute()
            )
        }
    }

    private suspend fun fetchAssociatedEntitiesAsync(associatedEntities: List<ContentListDto>?): List<ContentListDto>? {
        // Hands the loader this view model's scope along with the entity lists.
        return lazyLoadContentUseCase.loadLazily(
            associatedEntities,
            viewModelScope
        )
    }

    fun openVideoBySlug(slug: String, isAndroidAuto: Boolean, isSecondaryFeatureEnabled: Boolean){
        // Passes the page-state, error and empty LiveData to the paging source, along with this
        // view model and the slug, before refreshing playback state.
        videoDetailsPagingSource.initialize(
            pageStateLiveData,
            errorState,
            emptyState,
            this,
            slug
        )
        refreshPlaybackState(isAndroidAuto, isSecondaryFeatureEnabled)
    }

    // The values are stored before the network check, so a later reconnection retries with them
    // even when this call took the offline branch.
    fun loadVideo(slug: String, continuousListeningId: String?, referenceId: String) {
        this.slug = slug
        this.continuousListeningId = continuousListeningId
        this.referenceId = referenceId

        if (connectionUtils.hasActiveNetwork(connectivityManager) && slug.isNotBlank()) {
            viewModelScope.launch {
                val result = getEntityDetailsWithProgressionUseCase.execute<ContentDto>(slug)
                // A null result gives a null DTO, which falls into the error branch below with a
                // null exception.
                val dto = result?.data as VideoDto?

                if (result?.status == Status.SUCCESS && dto != null) {

                    pageStateLiveData.postValue(dto)

                    // When the exclusive-content dialog can be shown, the playlist, track list and
                    // concurrent-playback check are all skipped. Only the page state is posted.
                    if (!canShowExclusiveContentDialog(dto)) {
                        buildPlayList(dto)
                        // The player session gets the video (progress, next video), and the stream check is made.
                        playerSharedViewModel.setTrackList(listOf(dto))
                        checkConcurrentPlayback(dto)
                    }

                } else {
                    screenEvents.postValue(ConsumableEvent(result?.exception))
                }
            }
        } else {
            // With no network or a blank slug, a non-blank referenceId still yields a local
            // header, offline params and a one-item track list. A blank referenceId posts nothing.
            if (!referenceId.isBlank()) {
                updateVideoDetailsFromLocal()
                playbackDataLiveData.postValue(createPlaybackData(null))
                // A DTO carrying only referenceId, enough for the player session to identify the
                // downloaded video.
                val video = VideoDto(referenceId = referenceId)
                playerSharedViewModel.setTrackList(listOf(video))
            }
        }
    }

    // Does nothing while no DTO is in the page state.
    fun trackCurrentVideo() {
        (pageStateLiveData.value as VideoDto?)?.let { videoDto ->
            trackVideoEvent(videoDto)
        }
    }

    fun trackVideoEvent(dto: VideoDto) {
        analyticsEventService.trackVideo(dto)
    }

    // Exposes the read-only view of the header state.
    fun getDetailsUiStateFlow() = detailsUiStateFlow

    // The mutable flow is returned typed as StateFlow, so callers can read but not assign it.
    fun getMultiContentFlow(): StateFlow<List<UiState2>> = multiContentFlow
}
