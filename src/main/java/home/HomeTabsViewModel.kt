/*
 * Tabbed home screen model that holds one HomePageViewModel per family and routes work to the
 * child for the current family. Content set on it goes both to its own base state and to the
 * matching child, and each such update is tracked with the current family. Paging flows come from
 * the matching child, or from the first child when none matches. A family change updates the
 * current family and copies in that child's already loaded page.
 */
package home

import androidx.lifecycle.MutableLiveData
import app.config2.AppConfigProvider
import app.home2.HomeDataSource
import app.home2.HomeRefresher
import app.moreMenu.command.ShareCommand
import app.multicontent2.ContentItemActions
import app.time2.Clock
import app.tracking.AnalyticsTracker
import app.uistate.UiState2 as UiState
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.common.media.dto.library.FamilyTypeEnum
import content.lazy.ContentLazyLoader
import content.mapping.MultiContentViewModel
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import labels.PositionLabeler

class HomeTabsViewModel(
    homePagePagingSource: HomePagePagingSource,
    getCompleteInfoService: ContentItemActions,
    analyticsEventService: AnalyticsTracker,
    lazyLoadContentUseCase: ContentLazyLoader,
        private val childrenViewModels: List<HomePageViewModel>,
    browseStateService: HomeDataSource,
    refreshStateService: HomeRefresher,
    shareCommand: ShareCommand,
    clock: Clock,
    configService: AppConfigProvider,
    advertisementPositionResolver: PositionLabeler,

    ) :
    MultiContentViewModel(
        lazyLoadContentUseCase,
        homePagePagingSource,
        getCompleteInfoService,
        configService,
        browseStateService = browseStateService,
        refreshStateService = refreshStateService,
        shareCommand = shareCommand,
        clock = clock,
        advertisementPositionResolver = advertisementPositionResolver
    ) {
    private val analyticsService = analyticsEventService
    /**
     * Starts as RADIO and changes only in onFamilyTypeChanged; setContent, familyType and
     * pagingFlowOrDefault all read it.
     */
    private var currentFamilyType: FamilyTypeEnum = FamilyTypeEnum.RADIO

    private val contentLiveData2 = MutableLiveData<PagingData<UiState>?>()
    private val errorLiveData2 = MutableLiveData<Exception?>()
    override fun setContent(contentDto: ContentDto?) {
        // When no child has the current family, the content is dropped: neither the base nor any
        // child is updated and nothing is tracked.
        findChildViewModel(currentFamilyType)?.let {
            updateCurrentChild(it, contentDto)
        }
    }
    fun findChildViewModel(familyType: FamilyTypeEnum): HomePageViewModel? {
        // The first child in list order whose family matches is returned; null when none does.
        return childrenViewModels.find {
            it.getFamilyType2() == familyType
        }
    }

    // Falls back to the first child when no child matches the family type
    fun getChildContentFlow(familyType: FamilyTypeEnum): Flow<PagingData<UiState>> {
        // Needs at least one child, since an empty list makes the fallback index throw.
        return findChildViewModel(familyType)?.pagingFlowOrDefault()
            ?: childrenViewModels[0].pagingFlowOrDefault()
    }
    fun trackFamilyEvent(familyType: FamilyTypeEnum, contentDto: ContentDto?) {
        analyticsService.trackFamilyContent(familyType, contentDto)
    }

    fun updateCurrentChild(
        currentChildViewModel: HomePageViewModel,
        contentDto: ContentDto?,
    ) {
        // Calls the base directly rather than this class's override, which would look up the child
        // again and come back here without end.
        super.setContent(contentDto)
        currentChildViewModel.setContent(contentDto)
        // Tracks currentFamilyType, not the passed child's own family; the two match when reached
        // through setContent.
        trackFamilyEvent(currentFamilyType, contentDto)
    }

    override val familyType: FamilyTypeEnum
        get() = currentFamilyType

    override val isRefreshEnabled: Boolean get() {
        return true
    }

    override fun pagingFlowOrDefault(): Flow<PagingData<UiState>> {
        // The flow is picked by currentFamilyType at call time, so after a family change it must
        // be fetched again to reach the new child's flow.
        return getChildContentFlow(currentFamilyType)
    }
    /**
     * Copies only a page the child has already loaded. A child with no page leaves the base
     * content as is; currentFamilyType always follows the selected family.
     */
    override fun onFamilyTypeChanged(familyType: FamilyTypeEnum) {
        currentFamilyType = familyType
        findChildViewModel(familyType)?.pageStateLiveData?.value?.let {
            // Goes through the base setter, so the child is not updated again and no family event
            // is tracked for this copy.
            super.setContent(it)
        }
    }
}
