/*
 * Paging source for search suggestions that reuses the content carousel base and only changes
 * where a page comes from. fetchPage ignores the page type and device type it receives. It asks
 * the family page source for the page of the given family and returns that result unchanged.
 */
package app.search3

import app.catalog.FamilyPageSource
import app.content.mapper2.ContentListUiStateMapper
import usecase.GetEntityDetailsWithProgressionUseCase
import app.multicontent2.ContentCarouselViewModel
import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.media.dto.PageDto
import com.sydarix.qub.common.media.dto.library.DeviceTypeEnum
import com.sydarix.qub.common.media.dto.library.FamilyTypeEnum
import com.sydarix.qub.common.media.dto.library.PageTypeEnum

class SearchSuggestionPagingSource(
    getEntityDetailsWithProgressionUseCase: GetEntityDetailsWithProgressionUseCase,
    private val fetchSearchSuggestionsUseCase: FamilyPageSource,
    multiContentStateMapper: ContentListUiStateMapper
) :
    ContentCarouselViewModel(getEntityDetailsWithProgressionUseCase, multiContentStateMapper) {
    override suspend fun fetchPage(
        familyType: FamilyTypeEnum,
        pageType: PageTypeEnum,
        deviceType: DeviceTypeEnum
    ): CommonResult<PageDto> {
        return fetchSearchSuggestionsUseCase.getFamilyPage(familyType)
    }
}
