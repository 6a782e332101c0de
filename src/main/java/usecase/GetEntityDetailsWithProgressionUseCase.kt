/*
 * Three ways to fetch an entity by slug; invoke is built on execute, narrows its data to a
 * ContentListDto and forwards hasToBeRegionalized and parentId unchanged. limit and offset page
 * through a list's items.
 */
package usecase

import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.common.media.dto.library.ContentListDto

/**
 * Fetches an entity's details with the signed-in user's progression applied.
 */
interface GetEntityDetailsWithProgressionUseCase {

    suspend fun <T : ContentDto> execute(
        slug: String,
        limit: Int? = null,
        offset: Int? = null,
        hasToBeRegionalized: Boolean = false,
        parentId: String? = null
    ): CommonResult<T>

    /** As [execute], and a video without a next video gets a recommended one. */
    suspend fun <T : ContentDto> executeWithRecommendations(
        slug: String,
        limit: Int? = null,
        offset: Int? = null,
        hasToBeRegionalized: Boolean = false
    ): CommonResult<T>

    /**
     * Fetches a content list (a page of [limit] items from [offset]). Data that is not a list
     * comes back as null data with the same status. Each call fetches anew, so [isForceRefresh]
     * needs nothing more.
     */
    suspend operator fun invoke(
        slug: String,
        limit: Int? = null,
        offset: Int? = null,
        hasToBeRegionalized: Boolean = false,
        isForceRefresh: Boolean = false,
        parentId: String? = null
    ): CommonResult<ContentListDto>? {
        // T is fixed to ContentDto so the call accepts data of any content subtype; the narrowing
        // to a list happens below.
        val result = execute<ContentDto>(slug, limit, offset, hasToBeRegionalized, parentId)
        // The as? cast leaves status and exception untouched and drops only data that is not a
        // list: a successful result holding a single video comes back as success with null data.
        return CommonResult(
            status = result.status,
            data = result.data as? ContentListDto,
            exception = result.exception
        )
    }
}
