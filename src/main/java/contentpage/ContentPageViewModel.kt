package contentpage

import app.config2.AppConfigProvider
import app.exclusive.ExclusiveContentService
import app.home2.HomeDataSource
import app.home2.HomeRefresher
import app.moreMenu.command.ShareCommand
import app.multicontent2.ContentItemActions
import app.time2.Clock
import app.tracking.AnalyticsTracker
import com.sydarix.qub.toolbox.page.PagePagingSource
import content.lazy.ContentLazyLoader
import content.mapping.MultiContentViewModel
import labels.PositionLabeler

/** A content page, paged from [contentPageRepository] and following the browse and refresh states. */
class ContentPageViewModel(
    analyticsTracker: AnalyticsTracker,
    contentPageRepository: PagePagingSource,
    contentItemActions: ContentItemActions,
    contentLazyLoader: ContentLazyLoader,
    exclusiveContentService: ExclusiveContentService,
    homeDataSource: HomeDataSource,
    homeRefresher: HomeRefresher,
    shareCommand: ShareCommand,
    clock: Clock,
    appConfigProvider: AppConfigProvider,
    positionLabeler: PositionLabeler,
) : MultiContentViewModel(
    lazyLoadContentUseCase = contentLazyLoader,
    pagingSource = contentPageRepository,
    getCompleteInfoService = contentItemActions,
    configService = appConfigProvider,
    exclusiveContentDialogService = exclusiveContentService,
    browseStateService = homeDataSource,
    refreshStateService = homeRefresher,
    shareCommand = shareCommand,
    clock = clock,
    advertisementPositionResolver = positionLabeler
)
