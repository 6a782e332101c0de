/*
 * View model for search suggestion content that reuses the multi-content base and reloads it per
 * content family. The same paging source goes to the base constructor and is also kept here. This
 * lets reloadForFamily rebind it to the view model's page, content and refresh live data and the
 * chosen family, then hand it back through setPagingSource.
 */
package app.search3

import app.config2.AppConfigProvider
import app.moreMenu.command.ShareCommand
import app.multicontent2.ContentItemActions
import app.time2.Clock
import com.sydarix.qub.common.media.dto.library.FamilyTypeEnum
import content.lazy.ContentLazyLoader
import content.mapping.MultiContentViewModel
import labels.PositionLabeler

class SearchContentViewModel(
    private val searchSuggestionPagingSource: SearchSuggestionPagingSource,
    getCompleteInfoService: ContentItemActions,
    lazyLoadContentUseCase: ContentLazyLoader,
    shareCommand: ShareCommand,
    clock: Clock,
    configService: AppConfigProvider,
    advertisementPositionResolver: PositionLabeler
) :
    MultiContentViewModel(
        lazyLoadContentUseCase,
        searchSuggestionPagingSource,
        getCompleteInfoService,
        configService,
        shareCommand = shareCommand,
        clock = clock,
        advertisementPositionResolver = advertisementPositionResolver
    ) {
    fun reloadForFamily(
        familyType: FamilyTypeEnum,
        isRefresh: Boolean,
        isLoadMoreClick: Boolean
    ) {
        // Binding comes before setPagingSource so the source already has the requested family when
        // paging restarts.
        searchSuggestionPagingSource.init(
            pageStateLiveData,
            contentLiveData,
            refreshRequiredLiveData, this, familyType
        )
        setPagingSource(searchSuggestionPagingSource, isRefresh, isLoadMoreClick)
    }
}
