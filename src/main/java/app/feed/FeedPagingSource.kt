/*
 * Feeds the shared multi-content paging base with data from the entity details use case. Detail
 * fetches forward count and offset and convert the result to a paging result. Page fetches first
 * ask the home data source to load browse state for the slug. They then fetch the whole feed, read
 * it as a FeedDto and use its next value as the following page key.
 */
package app.feed

import app.content.mapper2.ContentListUiStateMapper
import app.home2.HomeDataSource
import app.multicontent2.BaseMultiContentPagingSource
import app.paging.SlugPagingSourceResult
import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.Status
import com.sydarix.qub.common.media.dto.FeedDto
import com.sydarix.qub.common.media.dto.library.ContentDto
import usecase.GetEntityDetailsWithProgressionUseCase

/**
 * [FeedPagingSource]
 * This class is responsible for feed paging.
 */
class FeedPagingSource(
    private val getEntityDetailsWithProgressionUseCase: GetEntityDetailsWithProgressionUseCase,
    private val browseStateService: HomeDataSource,
    multiContentStateMapper: ContentListUiStateMapper
) : BaseMultiContentPagingSource(getEntityDetailsWithProgressionUseCase, multiContentStateMapper) {

    override suspend fun fetchContentDetails(
        slug: String,
        offset: Int?,
        count: Int?
    ): SlugPagingSourceResult<ContentDto?> =
        getEntityDetailsWithProgressionUseCase(slug, count, offset, true).toPagingResult()

    override suspend fun fetchContentPage(
        slug: String,
        offset: Int?,
        count: Int?
    ): SlugPagingSourceResult<ContentDto> {
        browseStateService.loadBrowse(slug)
        // The first page ignores offset and count; every fetch is a fresh one.
        return getEntityDetailsWithProgressionUseCase.execute<ContentDto>(slug).let {
            // A null use-case result becomes ERROR status with null data and a null next key.
            // Non-null data that is not a FeedDto makes the cast throw ClassCastException.
            SlugPagingSourceResult(
                CommonResult(
                    status = it?.status ?: Status.ERROR,
                    data = it?.data as FeedDto?,
                    exception = it?.exception
                ), (it?.data as FeedDto?)?.next
            )
        }

    }

}
