package app.player5

import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.media.dto.VideoDto
import app.content.mapper2.ContentListUiStateMapper
import app.multicontent2.BaseMultiContentPagingSource
import app.paging.SlugPagingSourceResult
import usecase.GetEntityDetailsWithProgressionUseCase

/**
 * Video paging source whose page loading returns a result without data.
 *
 * @param getEntityDetailsWithProgressionUseCase The use case for getting entity details with progression.
 * @param multiContentStateMapper The mapper for multi-content state updates.
 */
class StubVideoPagingSource(
    getEntityDetailsWithProgressionUseCase: GetEntityDetailsWithProgressionUseCase,
    multiContentStateMapper: ContentListUiStateMapper
) : BaseMultiContentPagingSource(
    getEntityDetailsWithProgressionUseCase,
    multiContentStateMapper,
) {
    // This is a stub, so we don't need to implement the full functionality.
    override suspend fun fetchContentPage(
        slug: String,
        offset: Int?,
        count: Int?
    ): SlugPagingSourceResult<VideoDto> =
        SlugPagingSourceResult(CommonResult.success(null), null)
}
