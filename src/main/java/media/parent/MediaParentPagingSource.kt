/*
 * Paging source for parent media pages that passes the details use case and the state mapper
 * through to the shared multi-content base class. It overrides the two fetch hooks, and each
 * returns a successful `CommonResult` holding null together with a null second value.
 */
package media.parent

import app.content.mapper2.ContentListUiStateMapper
import app.multicontent2.BaseMultiContentPagingSource
import app.paging.SlugPagingSourceResult
import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.media.dto.VideoParentDto
import com.sydarix.qub.common.media.dto.library.ContentDto
import usecase.GetEntityDetailsWithProgressionUseCase

open class MediaParentPagingSource(
    getEntityDetailsWithProgressionUseCase: GetEntityDetailsWithProgressionUseCase,
    multiContentStateMapper: ContentListUiStateMapper
) : BaseMultiContentPagingSource(
    getEntityDetailsWithProgressionUseCase,
    multiContentStateMapper
) {

    override suspend fun fetchContentDetails(
        slug: String,
        offset: Int?,
        count: Int?
    ): SlugPagingSourceResult<out ContentDto> {
        // The offset and count are not read; every call yields the same empty success result.
        return SlugPagingSourceResult(CommonResult.success(null), null)
    }

    override suspend fun fetchContentPage(
        slug: String,
        offset: Int?,
        count: Int?
    ): SlugPagingSourceResult<VideoParentDto> {
        // Same result shape as above, typed for `VideoParentDto`, with slug, offset and count
        // unused.
        return SlugPagingSourceResult(CommonResult.success(null), null)
    }
}
