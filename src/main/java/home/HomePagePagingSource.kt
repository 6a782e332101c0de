/*
 * Loads one home page for a family, device type and page type. It first has the browse state
 * source load that family, then returns the page use case's result unchanged. The class is open,
 * and fetchPage overrides the ContentCarouselViewModel base.
 */
package home

import app.home2.HomeDataSource
import app.multicontent2.ContentCarouselViewModel
import app.content.mapper2.ContentListUiStateMapper
import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.media.dto.PageDto
import com.sydarix.qub.common.media.dto.library.DeviceTypeEnum
import com.sydarix.qub.common.media.dto.library.FamilyTypeEnum
import com.sydarix.qub.common.media.dto.library.PageTypeEnum
import usecase.FetchHomePageContentUseCase
import usecase.GetEntityDetailsWithProgressionUseCase

open class HomePagePagingSource(
    private val fetchHomePageContentUseCase: FetchHomePageContentUseCase,
    getEntityDetailsWithProgressionUseCase: GetEntityDetailsWithProgressionUseCase,
    private val browseStateService: HomeDataSource,
    multiContentStateMapper: ContentListUiStateMapper
) : ContentCarouselViewModel(getEntityDetailsWithProgressionUseCase, multiContentStateMapper) {
    override suspend fun fetchPage(
        familyType: FamilyTypeEnum,
        pageType: PageTypeEnum,
        deviceType: DeviceTypeEnum
    ): CommonResult<PageDto> {
        browseStateService.loadBrowseForFamily(familyType)
        // The use case takes device type before page type, the reverse of fetchPage's parameter
        // order.
        return fetchHomePageContentUseCase.execute(familyType, deviceType, pageType)
    }
}
