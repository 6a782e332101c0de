/*
 * Turns the content held in pageStateLiveData into what a video stream screen needs: the reference
 * id, the channel logo URL, a full VideoPlayerParams, and a stream that is published only when it
 * has a white channel logo. From construction until onCleared, one observer watches the page
 * state. Each stream it receives gets its current schedule applied. A coroutine then handles the
 * same stream again when its current schedule item runs out. loadStream must hand
 * pageStateLiveData to the paging source before asking the base class to refresh playback.
 */
package media.video

import labels.LabelMapSource
import labels.PositionLabeler
import analytics.AnalyticsParams
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.annotation.Keep
import auth.AuthService
import com.sydarix.googlecast.CastTrackingObject
import com.sydarix.qub.common.media.dto.AnalyticsDto
import com.sydarix.qub.common.media.dto.AspectRatioIdentifier
import com.sydarix.qub.common.media.dto.TypologyEnum
import com.sydarix.qub.common.media.dto.VideoStreamDto
import com.sydarix.qub.common.media.dto.library.ContentDto
import app.config2.AppConfigProvider
import app.multicontent2.ContentItemActions
import device.id.DeviceIdProvider
import app.exclusive.ExclusiveContentService
import app.featureflags.FeatureChecker
import app.identity.GetAnonymousIdUseCase
import app.content.model.getRatioImageUrl
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import content.lazy.ContentLazyLoader
import app.channel.permission.ChannelPermissionApi
import app.player5.BaseVideoViewModel
import app.profile.ProfileSettings
import app.moreMenu.command.ShareCommand
import app.analytics6.AnalyticsDataSource
import app.time2.Clock
import app.tracking.AnalyticsTracker
import app.video.VideoPlayerParams
import java.util.UUID

@Keep
class VideoStreamViewModel(
    private val analyticsEventService: AnalyticsTracker,
    private val configService: AppConfigProvider,
    private val authenticationService: AuthService,
    featureFlagService: FeatureChecker,
    private val appHelper: ProfileSettings,
    private val castTrackingObject: CastTrackingObject,
    private val videoStreamPagingSource: VideoStreamPagingSource,
    getCompleteInfoService: ContentItemActions,
    lazyLoadContentUseCase: ContentLazyLoader,
    exclusiveContentDialogService: ExclusiveContentService,
    getAnonymousIdUseCase: GetAnonymousIdUseCase,
    shareCommand: ShareCommand,
    clock: Clock,
    advertisementPositionResolver: PositionLabeler,
    concurrentPlaybackUseCase: ChannelPermissionApi,
    private val customTargetingService: AnalyticsDataSource?,
    private val customAdsParameters: LabelMapSource?,
    private val getDeviceIdUseCase: DeviceIdProvider
) : BaseVideoViewModel<VideoStreamDto>(
    analyticsEventService,
    configService,
    featureFlagService,
    videoStreamPagingSource,
    getCompleteInfoService,
    authenticationService,
    lazyLoadContentUseCase,
    exclusiveContentDialogService,
    shareCommand,
    clock,
    advertisementPositionResolver,
    concurrentPlaybackUseCase
) {
    /**
     * Receives only streams whose white channel logo URL is non-null, so typologyLiveData can lag
     * behind the page state.
     */
    private val _lazyLoadContent = MutableLiveData<VideoStreamDto>()
    /**
     * Holds the pending delayed re-handle. scheduleNextResolve cancels the previous job first, so
     * at most one is active.
     */
    private var resolveJob: Job? = null
    val typologyLiveData: LiveData<VideoStreamDto> get() = _lazyLoadContent
    override fun getTypology(): TypologyEnum = TypologyEnum.VIDEO_STREAM

    /**
     * The result is null whenever the page state is empty or is not a VideoStreamDto.
     */
    val streamLiveData: LiveData<String?> =
        pageStateLiveData.map { content -> (content as? VideoStreamDto)?.referenceId }
    val channelLogoUrlLiveData: LiveData<String?> =
        pageStateLiveData.map { content -> (content as? VideoStreamDto)?.channelLogoUrl }
    /**
     * Rebuilt on each page state emission. pageSource, pageName, selectedIndex and the user
     * session are read at that moment, so later changes to them show up only on the next emission.
     * Each rebuild also gets a new playerInstanceGuid.
     */
    val playerStateLiveData: LiveData<VideoPlayerParams> =
        pageStateLiveData.map { dto ->
            val content = dto as? VideoStreamDto
            // With no stream content, referenceId and title fall back to empty strings,
            // adsParameters is null and shouldShowAds is false. Ads require the stream's own flag
            // and no valid session. Pause ads also need the secondary feature.
            VideoPlayerParams(
                referenceId = content?.referenceId ?: "",
                title = content?.label ?: "",
                trackUUID = content?.uuid,
                image = content?.images.getRatioImageUrl(AspectRatioIdentifier.LARGE),
                brightcoveAnalyticsConfig = AnalyticsParams(
                    playerInstanceGuid = generateRandomUuid(),
                    eventId = authenticationService.getUserSession()?.uuid,
                    pageSource = pageSource,
                    appName = configService.themeConfig.dmpAppName,
                    pageContentName = pageName
                ),
                adsParameters = content?.let { stream ->
                    stream.buildAdRequest(
                        videoAdsBaseUrl = configService.playlistConfig.adsBaseUrl,
                        shouldShowPauseAds = isSecondaryFeatureEnabled && !authenticationService.isSessionValid(),
                        anonymousId = getAnonymousIdUseCase.execute(),
                        customTargeting = customTargetingService?.getData() ?: emptyMap(),
                        customAdsParams = customAdsParameters?.getLabels() ?: emptyMap()
                    )
                },
                vamContext = addAdTargeting(vamContext = content?.vamContext ?: emptyMap()),
                daiAssetKey = content?.daiAssetKey,
                familyType = appHelper.familyType.value,
                accessToken = authenticationService.getUserSession()?.accessToken,
                refreshToken = authenticationService.getUserSession()?.refreshToken,
                idToken = authenticationService.getUserSession()?.idToken,
                id = content?.contentId,
                qubConnectId = authenticationService.getUserSession()?.uuid,
                defaultScreenOrientation = selectedIndex,
                castTrackingObject = castTrackingObject,
                shouldShowAds = content != null && content.shouldShowAds && !authenticationService.isSessionValid(),
                deviceId = getDeviceIdUseCase.execute()
            )
        }
    /**
     * Copied into the analytics config when player params are built, so set these before the page
     * state emits.
     */
    var pageSource: String = ""
    var pageName: String = ""

    //  When the stream becomes available, apply its schedule and plan the next resolve
    private val streamObserver: Observer<ContentDto?> = Observer { stream ->
        handleVideoStreamUpdate(stream as? VideoStreamDto)
    }

    //  Stops observing the content when the view model is cleared.
    override fun onCleared() {
        // observeForever is not tied to a lifecycle, so the observer must be removed here or it
        // keeps this view model referenced.
        super.onCleared()
        pageStateLiveData.removeObserver(streamObserver)
    }

    /**
     * Returns a different value on every call.
     */
    fun generateRandomUuid(): String = UUID.randomUUID().toString()
    fun loadStream(
        slug: String,
        refresh: Boolean,
        callForPurchaseValidation: Boolean
    ) {
        // The paging source is given pageStateLiveData to fill. The two fresh MutableLiveData
        // instances are not kept by this view model, so nothing here observes them.
        videoStreamPagingSource.initialize(
            pageStateLiveData,
            MutableLiveData(),
            MutableLiveData(),
            this,
            slug
        )
        // Runs after initialize, so the paging source already knows the slug and target LiveData
        // when playback state is refreshed.
        super.refreshPlaybackState(refresh, callForPurchaseValidation)
    }


    /**
     *  Track video viewed.
     */
    fun trackViewed() {
        (pageStateLiveData.value as? VideoStreamDto)?.let {
            // Does nothing when the page state is absent or not a video stream.
            analyticsEventService.trackStream(it)
        }
    }

    fun trackEvent(analyticsDto: AnalyticsDto) {
        (pageStateLiveData.value as? VideoStreamDto)?.let {
            // Sends the schedule item that is current at call time together with the stream and
            // the given analytics data.
            analyticsEventService.trackChannelStream(it, it.getCurrentScheduleItem(), analyticsDto)
        }
    }




    /**
     * Applies the current schedule, publishes the stream when it has a white channel logo
     * and schedules the next resolve
     */
    private fun handleVideoStream(stream: VideoStreamDto) {
        // The schedule is applied before publishing, so observers of typologyLiveData see the
        // updated stream.
        stream.applyCurrentSchedule()
        if (stream.channelWhiteLogo?.url != null) {
            _lazyLoadContent.value = stream
        }
        scheduleNextResolve(stream)
    }

    /**
     * Null input is ignored, and any pending resolveJob keeps running.
     */
    private fun handleVideoStreamUpdate(stream: VideoStreamDto?) {
        if (stream != null) {
            handleVideoStream(stream)
        }
    }

    private fun scheduleNextResolve(stream: VideoStreamDto) {
        // Only schedules when a schedule item ends at a matching date. After the delay, the same
        // stream instance is handled again, and that can schedule the next one. The coroutine is
        // cancelled when viewModelScope is cleared or a newer resolve is scheduled.
        resolveJob?.cancel()
        if (stream.hasScheduleMatchingEndDate()) {
            resolveJob = viewModelScope.launch {
                // For example, if getTimeRemainingMillis returns 30000, the stream is handled
                // again about 30 seconds later.
                delay(stream.getTimeRemainingMillis())
                handleVideoStream(stream)
            }
        }
    }

    private fun observeVideoStream() {
        // If pageStateLiveData already holds a value, observeForever delivers it at once.
        pageStateLiveData.observeForever(streamObserver)
    }

    /**
     * Placed after every property declaration, so streamObserver and the LiveData fields are
     * initialized before observation starts.
     */
    init {
        observeVideoStream()
    }

    companion object {
        /**
         * Pushes a stream through the same observer path as a page state emission, without
         * changing pageStateLiveData.
         */
        @JvmStatic fun onVideoStreamUpdate(viewModel: VideoStreamViewModel, stream: VideoStreamDto?) = viewModel.streamObserver.onChanged(stream)
    }
}
