/*
 * Supplies pages to the shared multi-content paging base by loading a page entity through the use
 * case it shares with that base.
 */
package com.sydarix.qub.toolbox.page

import app.content.mapper2.ContentListUiStateMapper
import app.multicontent2.BaseMultiContentPagingSource
import app.paging.SlugPagingSourceResult
import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.Status
import com.sydarix.qub.common.media.dto.PageDto
import com.sydarix.qub.common.media.dto.library.ContentDto
import usecase.GetEntityDetailsWithProgressionUseCase

/**
 * Pages a page slug: the first page is the PageDto itself, later ones its content lists.
 */
class PagePagingSource(
    private val getEntityDetailsWithProgressionUseCase: GetEntityDetailsWithProgressionUseCase,
    multiContentStateMapper: ContentListUiStateMapper,
) : BaseMultiContentPagingSource(getEntityDetailsWithProgressionUseCase, multiContentStateMapper) {

    /**
     * The result depends only on slug: each call executes the use case for it and passes the
     * PageDto through as content.
     */
    override suspend fun fetchContentPage(slug: String, offset: Int?, count: Int?): SlugPagingSourceResult<ContentDto?> {
        val response: CommonResult<PageDto>? = getEntityDetailsWithProgressionUseCase.execute(slug)
        // A null response becomes Status.ERROR with no data; the next key is the page's next
        // field, or null when there is no data.
        return SlugPagingSourceResult(
            CommonResult<ContentDto?>(response?.status ?: Status.ERROR, response?.data, response?.exception),
            response?.data?.next
        )
    }
}
