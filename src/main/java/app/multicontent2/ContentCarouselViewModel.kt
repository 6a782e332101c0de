/*
 * Adapts a single page request to the slug-based paging contract. init stores the family, page and
 * device types, and each later fetchContentPage call passes them to the subclass's fetchPage and
 * rewraps the result for the paging base. init must run before any fetch, because reading a
 * lateinit field before it is assigned throws UninitializedPropertyAccessException.
 */
package app.multicontent2

import androidx.lifecycle.MutableLiveData
import app.content.mapper2.ContentListUiStateMapper
import app.paging.SlugPagingSourceResult
import app.uistate.UiState2
import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.media.dto.PageDto
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.common.media.dto.library.DeviceTypeEnum
import com.sydarix.qub.common.media.dto.library.FamilyTypeEnum
import com.sydarix.qub.common.media.dto.library.PageTypeEnum
import usecase.GetEntityDetailsWithProgressionUseCase

abstract class ContentCarouselViewModel(
    getEntityDetailsWithProgressionUseCase: GetEntityDetailsWithProgressionUseCase,
    multiContentStateMapper: ContentListUiStateMapper
) : BaseMultiContentPagingSource(getEntityDetailsWithProgressionUseCase, multiContentStateMapper) {


    /**
     * Subclasses supply the actual request, which receives only the three types stored by init.
     */
    abstract suspend fun fetchPage(
        familyType: FamilyTypeEnum,
        pageType: PageTypeEnum,
        deviceType: DeviceTypeEnum
    ): CommonResult<PageDto>
    private lateinit var familyType: FamilyTypeEnum
    private lateinit var pageType: PageTypeEnum
    private lateinit var deviceType: DeviceTypeEnum

    fun init(
        contentDtoLiveData: MutableLiveData<ContentDto?>,
        contentResponseLiveData: MutableLiveData<List<UiState2>>,
        isEmptyLiveData: MutableLiveData<Boolean>,
        transformer: ContentListTransformer? = null,
        familyType: FamilyTypeEnum,
        pageType: PageTypeEnum = PageTypeEnum.HOMEPAGE,
        deviceType: DeviceTypeEnum = DeviceTypeEnum.MOBILE,
    ) {
        super.initialize(contentDtoLiveData, contentResponseLiveData, isEmptyLiveData, transformer, null)
        this.familyType = familyType
        this.pageType = pageType
        this.deviceType = deviceType
    }

    /**
     * slug, offset and count are ignored, so every call requests the same page with the same three
     * types.
     */
    override suspend fun fetchContentPage(slug: String, offset: Int?, count: Int?): SlugPagingSourceResult<ContentDto> {
        val response = fetchPage(familyType, pageType, deviceType)
        val commonResult: CommonResult<ContentDto> = CommonResult(response.status, response.data, response.exception)
        // The page's next value becomes the next paging key; when data is null, so is the key.
        return SlugPagingSourceResult(commonResult, response.data?.next)
    }

}
