/*
 * Drives the home feed screen through the shared multi-content view model, with a
 * HomeFeedPagingSource as its source. Each time cached UI states are set, it reads the current
 * page from pageStateLiveData. When that page is a feed with sticky content, it turns on forced
 * refresh, and it sends any feed page to analytics. The reported family stays UNIVERSEL, and
 * refresh and carousel mode are both on.
 */
package home

import app.config2.AppConfigProvider
import app.content.mapper2.ContentListUiStateMapper
import app.home2.HomeDataSource
import app.home2.HomeRefresher
import app.time2.Clock
import app.tracking.AnalyticsTracker
import app.uistate.UiState2 as UiState
import com.sydarix.qub.common.media.dto.FeedDto
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.common.media.dto.library.FamilyTypeEnum
import content.lazy.ContentLazyLoader
import content.mapping.MultiContentViewModel
import labels.PositionLabeler
import media.datasource.ReferenceEntitiesDataSource
import app.moreMenu.command.ShareCommand
import app.multicontent2.ContentItemActions

open class HomeFeedViewModel(
    analyticsEventService: AnalyticsTracker,
    private var homeFeedPagingSource: HomeFeedPagingSource,
    getCompleteInfoService: ContentItemActions,
    lazyLoadContentUseCase: ContentLazyLoader,
    browseStateService: HomeDataSource,
    refreshStateService: HomeRefresher,
    referenceEntitiesDataSource: ReferenceEntitiesDataSource?,
    multiContentStateMapper: ContentListUiStateMapper?,
    shareCommand: ShareCommand,
    clock: Clock,
    configService: AppConfigProvider,
    advertisementPositionResolver: PositionLabeler,
) :
    MultiContentViewModel(
        lazyLoadContentUseCase,
        homeFeedPagingSource,
        getCompleteInfoService,
        configService,
        browseStateService = browseStateService,
        refreshStateService = refreshStateService,
        referenceEntitiesDataSource = referenceEntitiesDataSource,
        multiContentStateMapper = multiContentStateMapper,
        shareCommand = shareCommand,
        clock = clock,
        advertisementPositionResolver = advertisementPositionResolver
    ) {
    private val analyticsService = analyticsEventService
    /**
     * Never changed here, so familyType always reports UNIVERSEL.
     */
    private var currentFamilyType = FamilyTypeEnum.UNIVERSEL

    override fun setCachedUiStates(value: List<UiState>?) {
        // Super runs first, so the page read next is whatever the base holds after caching; with
        // no page, the method returns without touching isForceRefresh or analytics.
        super.setCachedUiStates(value)
        val pageDto = pageStateLiveData.value ?: return
        // Feeds with sticky content are always refreshed
        val hasStickyColors = (pageDto as? FeedDto)?.hasStickyContent == true
        // Set on every call, so a page without sticky content clears a flag left by an earlier
        // sticky page; a page that is not a FeedDto counts as false.
        isForceRefresh = hasStickyColors
        trackFeedContent(pageDto)
    }

    open fun trackFeedContent(contentDto: ContentDto) {
        // Open so subclasses can change tracking; content that is not a FeedDto is not sent.
        val feedDto = contentDto as? FeedDto ?: return
        analyticsService.trackFeed(feedDto)
    }

    override val familyType: FamilyTypeEnum
        get() = currentFamilyType

    override val isRefreshEnabled: Boolean get() {
        return true
    }

    override val isCarouselMode: Boolean
        get() = true
}
