/*
 * Screen model for one family's home page, paged by a HomePagePagingSource through the shared
 * multi-content base. It keeps the family it was built with and returns it from getFamilyType2,
 * which HomeTabsViewModel matches against a selected family to pick a child. Unlike the tabs and
 * feed models, it passes no browse, refresh or mapper services to the base.
 */
package home

import app.config2.AppConfigProvider
import app.time2.Clock
import app.moreMenu.command.ShareCommand
import app.multicontent2.ContentItemActions
import com.sydarix.qub.common.media.dto.library.FamilyTypeEnum
import content.lazy.ContentLazyLoader
import content.mapping.MultiContentViewModel
import labels.PositionLabeler

class HomePageViewModel(
    private val homePagePagingSource: HomePagePagingSource,
    getCompleteInfoService: ContentItemActions,
    lazyLoadContentUseCase: ContentLazyLoader,
    familyTypeEnum: FamilyTypeEnum,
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
        shareCommand = shareCommand,
        clock = clock,
        advertisementPositionResolver = advertisementPositionResolver
    ) {
    /**
     * Fixed at construction, so a child's family never changes after it is created.
     */
    private val familyTypeEnum : FamilyTypeEnum = familyTypeEnum
    fun getFamilyType2(): FamilyTypeEnum {
        return familyTypeEnum
    }

}
