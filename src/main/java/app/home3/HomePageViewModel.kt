/*
 * Connects a home-page paging source to the shared multi-content view model and reports each
 * non-null content item to analytics. openPage first sets up the paging source with the inherited
 * page-state and content LiveData, this view model, and the requested family and page type. It
 * then attaches the source through setPagingSource. The base class also receives the same source
 * in its constructor.
 */
package app.home3

import androidx.lifecycle.MutableLiveData
import app.config2.AppConfigProvider
import app.moreMenu.command.ShareCommand
import app.multicontent2.ContentItemActions
import app.time2.Clock
import app.tracking.AnalyticsTracker
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.common.media.dto.library.FamilyTypeEnum
import com.sydarix.qub.common.media.dto.library.PageTypeEnum
import content.lazy.ContentLazyLoader
import content.mapping.MultiContentViewModel
import home.HomePagePagingSource
import labels.PositionLabeler

open class HomePageViewModel(
        homePagePagingSource: HomePagePagingSource,
        analyticsEventService: AnalyticsTracker,
        lazyLoadContentUseCase: ContentLazyLoader,
        getCompleteInfoService: ContentItemActions,
        shareCommand: ShareCommand,
        clock: Clock,
        configService: AppConfigProvider,
        advertisementPositionResolver: PositionLabeler
) : MultiContentViewModel(
        lazyLoadContentUseCase,
        homePagePagingSource,
        getCompleteInfoService,
        configService,
        shareCommand = shareCommand,
        clock = clock,
        advertisementPositionResolver = advertisementPositionResolver
) {
    private val pagingSource2 = homePagePagingSource
    private val analyticsService = analyticsEventService

    /**
     * The base implementation always runs first. A null dto still reaches the base but is never
     * sent to analytics.
     */
    public override fun setContent(dto: ContentDto?) {
        super.setContent(dto)
        if (dto != null) {
            analyticsService.trackContent(dto)
        }
    }

    fun openPage(
            familyType: FamilyTypeEnum,
            pageType: PageTypeEnum,
            clearPages: Boolean,
            forceReload: Boolean
    ) {
        // Init must come before setPagingSource, so the source is tied to this model's LiveData
        // and page types when it is attached. Each call also passes a new MutableLiveData.
        pagingSource2.init(
                pageStateLiveData, contentLiveData, MutableLiveData(),
                this, familyType, pageType
        )
        setPagingSource(pagingSource2, clearPages, forceReload)
    }

}
