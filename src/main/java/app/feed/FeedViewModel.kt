/*
 * Extends the multi-content view model for the feed screen. loadFeed stores the slug, binds the
 * paging source to this model's LiveData and then installs it as the paging source. setContent
 * keeps the latest feed and lets its sticky-content flag drive force refresh. When cached UI
 * states are set, the kept feed is published, the progress indicator is hidden and an analytics
 * event is sent. feedSlug must be set by loadFeed before fallbackSlug is read.
 */
package app.feed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.config2.AppConfigProvider
import app.content.mapper2.ContentListUiStateMapper
import app.exclusive.ExclusiveContentService
import app.feature.LibraryFeature
import app.featureflags.FeatureChecker
import app.home2.HomeDataSource
import app.home2.HomeRefresher
import app.moreMenu.command.ShareCommand
import app.multicontent2.ContentItemActions
import app.time2.Clock
import app.tracking.AnalyticsTracker
import app.uistate.UiState2
import com.sydarix.qub.common.media.dto.FeedDto
import com.sydarix.qub.common.media.dto.TypologyEnum
import com.sydarix.qub.common.media.dto.library.ContentDto
import content.lazy.ContentLazyLoader
import content.mapping.MultiContentViewModel
import labels.PositionLabeler
import media.datasource.ReferenceEntitiesDataSource

/**
 * [FeedViewModel]
 * This class is responsible for providing data to the Feed Screen
 */
open class FeedViewModel(
    private val feedPagingSource: FeedPagingSource,
    private val analyticsEventService: AnalyticsTracker,
    featureFlagService: FeatureChecker,
    lazyLoadContentUseCase: ContentLazyLoader,
    exclusiveContentDialogService: ExclusiveContentService,
    browseStateService: HomeDataSource,
    refreshStateService: HomeRefresher,
    getCompleteInfoService: ContentItemActions,
    referenceEntitiesDataSource: ReferenceEntitiesDataSource?,
    multiContentStateMapper: ContentListUiStateMapper?,
    shareCommand: ShareCommand,
    clock: Clock,
    private val configService: AppConfigProvider,
    advertisementPositionResolver: PositionLabeler,
) : MultiContentViewModel(
    lazyLoadContentUseCase = lazyLoadContentUseCase,
    pagingSource = feedPagingSource,
    getCompleteInfoService = getCompleteInfoService,
    configService = configService,
    exclusiveContentDialogService = exclusiveContentDialogService,
    browseStateService = browseStateService,
    refreshStateService = refreshStateService,
    referenceEntitiesDataSource = referenceEntitiesDataSource,
    multiContentStateMapper = multiContentStateMapper,
    shareCommand = shareCommand,
    clock = clock,
    advertisementPositionResolver = advertisementPositionResolver
) {
    /**
     * Receives only non-null feeds, because publishFeed skips the update when no feed is kept.
     */
    private val feedLiveData = MutableLiveData<FeedDto>()
    private var feedDto: FeedDto? = null
    /**
     * Reading this before loadFeed runs throws UninitializedPropertyAccessException, and
     * fallbackSlug reads it.
     */
    lateinit var feedSlug: String
    /**
     * The flag is read once at construction, so later flag changes are not reflected.
     */
    private val featureEnabled = featureFlagService.isFeatureEnabled(LibraryFeature(TypologyEnum.FEED))

    private fun trackFeedEvent() {
        // No event is sent while no feed is kept.
        feedDto?.run(analyticsEventService::trackFeed)
    }

    private fun publishFeed() {
        // With no feed kept, the LiveData keeps its earlier value, but progress is still hidden.
        feedDto?.let { feedLiveData.value = it }
        progressVisibility.value = false
    }

    override fun setContent(dto: ContentDto?) {
        super.setContent(dto)
        // Content that is not a FeedDto clears the kept feed, which also makes isForceRefresh
        // false.
        feedDto = dto as? FeedDto
        // For example, a feed with sticky content gives true, while null content or a feed without
        // it gives false.
        isForceRefresh = feedDto?.hasStickyContent ?: false
    }

    override fun setCachedUiStates(cachedUiStates: List<UiState2>?) {
        super.setCachedUiStates(cachedUiStates)
        // The feed is published before it is tracked, and both use the feed kept by the last
        // setContent.
        publishFeed()
        trackFeedEvent()
    }

    /** Forgets the feed of an earlier screen, so a new one does not show or track it. */
    fun initFeed() {
        feedDto = null
    }

    fun getConfigService(): AppConfigProvider = configService

    fun getFeedLiveData(): LiveData<FeedDto> = feedLiveData

    fun isFeatureEnabled() = featureEnabled

    fun loadFeed(feedSlug: String?, keepStack: Boolean, forceRefresh: Boolean) {
        // A null slug is stored as the empty string.
        this.feedSlug = feedSlug ?: ""
        // This passes the parameter, which may be null, not the property set above.
        // No screen reads the empty flag, so it gets a LiveData of its own.
        feedPagingSource.initialize(pageStateLiveData, contentLiveData, MutableLiveData(), this, feedSlug)
        // Binding has to come first so that the installed source already writes into this model's
        // LiveData.
        setPagingSource(feedPagingSource, keepStack, forceRefresh)
        refreshRequiredLiveData.value = false
    }

    /**
     * Throws if loadFeed has not yet set feedSlug.
     */
    override val fallbackSlug: String get() = feedSlug

    /**
     * Refresh is always allowed for the feed, whatever the content.
     */
    override val isRefreshEnabled: Boolean get() = true
}
