package toolbox.channel

import androidx.annotation.Keep
import app.content.mapper2.ContentListUiStateMapper
import app.multicontent2.BaseMultiContentPagingSource
import app.paging.SlugPagingSourceResult
import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.Status
import com.sydarix.qub.common.media.dto.ChannelDetailsDto
import com.sydarix.qub.common.media.dto.library.ContentDto
import usecase.GetEntityDetailsWithProgressionUseCase

/**
 * PagingSource implementation for Channel Details. It fetches channel details and associated content using the provided use cases.
 *
 * @param getEntityDetailsWithProgressionUseCase The use case responsible for retrieving channel details and associated content.
 * @param multiContentStateMapper The mapper that maps the content to the UI state.
 */
@Keep
class ChannelDetailsPagingSource(
    private val getEntityDetailsWithProgressionUseCase: GetEntityDetailsWithProgressionUseCase,
    multiContentStateMapper: ContentListUiStateMapper,
) : BaseMultiContentPagingSource(getEntityDetailsWithProgressionUseCase, multiContentStateMapper) {

    override suspend fun fetchContentPage(
        slug: String,
        offset: Int?,
        count: Int?,
    ): SlugPagingSourceResult<ContentDto?> {
        // offset and count are ignored; the use case is called with the slug only, so every call
        // fetches the same first page for that slug.
        val response: CommonResult<ChannelDetailsDto>? = getEntityDetailsWithProgressionUseCase.execute(slug)
        // A null response becomes an ERROR result with null data and exception, and the next page
        // key is taken from the returned data's next, so it is null too.
        return SlugPagingSourceResult(
            CommonResult<ContentDto?>(
                response?.status ?: Status.ERROR,
                response?.data,
                response?.exception
            ),
            response?.data?.next
        )
    }
}
