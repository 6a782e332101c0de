/*
 * Supplies the home feed to the shared multi-content paging base. Each page fetch first has the
 * browse state source load the current family, then runs the feed use case for that same family.
 * It wraps the use case's status, data and error into a slug paging result whose next key comes
 * from the feed's next field. Each content list becomes a UI model after favorite states are
 * requested for the TelneVexDto items of a standard list.
 */
package home

import app.home2.HomeDataSource
import app.multicontent2.BaseMultiContentPagingSource
import app.paging.SlugPagingSourceResult
import app.content.mapper2.ContentListUiStateMapper
import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.media.dto.FeedDto
import com.sydarix.qub.common.media.dto.TelneVexDto
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.common.media.dto.library.ContentListDto
import com.sydarix.qub.common.media.dto.library.ContentListTypeEnum
import com.sydarix.qub.common.media.dto.library.FamilyTypeEnum
import com.sydarix.qub.common.media.ui.ContentListUI
import usecase.FetchHomeFeedContentUseCase
import usecase.GetEntityDetailsWithProgressionUseCase
import media.useCase.favorite.GetStateFavoriteUseCase

class HomeFeedPagingSource(
    getEntityDetailsWithProgressionUseCase: GetEntityDetailsWithProgressionUseCase,
    private val fetchHomeFeedContentUseCase: FetchHomeFeedContentUseCase,
    private val browseStateService: HomeDataSource,
    private val getStateFavoriteUseCase: GetStateFavoriteUseCase,
    multiContentStateMapper: ContentListUiStateMapper
) : BaseMultiContentPagingSource(getEntityDetailsWithProgressionUseCase, multiContentStateMapper){
    /**
     * Never reassigned in this class, so every fetch and browse load uses UNIVERSEL.
     */
    private var familyTypeEnum: FamilyTypeEnum = FamilyTypeEnum.UNIVERSEL

    /**
     * slug, offset and count are ignored. Every call fetches the whole feed for familyTypeEnum,
     * the feed model's family (UNIVERSEL).
     */
    override suspend fun fetchContentPage(slug: String, offset: Int?, count: Int?): SlugPagingSourceResult<ContentDto?> {
        // Runs before the fetch so the browse state is loaded for the family the feed is about to
        // be fetched for; both calls read the same field.
        browseStateService.loadBrowseForFamily(familyTypeEnum)
        val result = fetchHomeFeedContentUseCase.execute(familyTypeEnum)
        // Status, data and exception are copied as they are into a new CommonResult; null data
        // gives a null next key.
        return SlugPagingSourceResult(
            CommonResult(result.status, result.data, result.exception),
            (result.data as FeedDto?)?.next
        )
    }

    // Loads the favorite state of the instant stories of a standard list
    private suspend fun isInLibrary(contentListDto: ContentListDto): ContentListDto {
        // Other list types are returned without any favorites call.
        if (contentListDto.contentListType == ContentListTypeEnum.STANDARD) {
            // Items of other types are left out of the request only; the list's own contents stay
            // as they were.
            val telneVexDtoList = contentListDto.contents.mapNotNull{ it as? TelneVexDto }
            // The call's return value is not used, and the same list object is returned below.
            getStateFavoriteUseCase.getFavoriteStates(telneVexDtoList)
        }
        return contentListDto
    }

    override suspend fun createContentListUi(contentListDto: ContentListDto): ContentListUI {
        // Every list built by this source gets null as the second argument and true as the third.
        return ContentListUI(isInLibrary(contentListDto), null, true)
    }
}
