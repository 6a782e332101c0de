/*
 * Supplies pages for BaseMultiContentPagingSource by fetching one entity with progression for a
 * slug. The result is wrapped in a SlugPagingSourceResult whose slug is that entity's next link.
 * The base class drives these calls, and this type only defines how a page is fetched and which
 * colour tags a content list.
 */
package media.video

import app.content.mapper2.ContentListUiStateMapper
import annotations.Keep2
import app.multicontent2.BaseMultiContentPagingSource
import app.paging.SlugPagingSourceResult
import usecase.GetEntityDetailsWithProgressionUseCase
import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.Status
import com.sydarix.qub.common.media.dto.VideoStreamDto
import com.sydarix.qub.common.media.dto.library.ContentListDto
import com.sydarix.qub.common.media.ui.ContentListUI
import com.videotron.clubillico.R

@Keep2
class VideoStreamPagingSource(
    private val getEntityDetailsWithProgressionUseCase: GetEntityDetailsWithProgressionUseCase,
    multiContentStateMapper: ContentListUiStateMapper,
) : BaseMultiContentPagingSource(getEntityDetailsWithProgressionUseCase, multiContentStateMapper) {

    override suspend fun fetchContentPage(
        slug: String,
        offset: Int?,
        count: Int?,
    ): SlugPagingSourceResult<VideoStreamDto> {
        val entityDetailsWithProgressionResult = getEntityDetailsWithProgressionUseCase.execute<VideoStreamDto>(
            slug = slug,
        )

        // A null result from the use case becomes ERROR with null data and null exception; the
        // next slug is then null, as it also is when data has no next.
        return SlugPagingSourceResult(
            commonResult = CommonResult(
                entityDetailsWithProgressionResult?.status ?: Status.ERROR,
                entityDetailsWithProgressionResult?.data,
                entityDetailsWithProgressionResult?.exception,
            ),
            slug = entityDetailsWithProgressionResult?.data?.next
        )
    }

    override suspend fun createContentListUi(contentListDto: ContentListDto): ContentListUI {
        // Every content list built here carries the video_orchestrated_content colour resource.
        return ContentListUI(contentListDto, R.color.video_orchestrated_content)
    }
}
