/*
 * Fetches one entity's details by id or slug, with optional paging and schema. Only the
 * authenticated-user flag is required.
 */
package catalog

import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.media.dto.library.ContentDto

interface EntityDetailsApi {
    suspend fun <T : ContentDto> getEntityDetails(
        pagination: Boolean? = null,
        id: String? = null,
        slug: String? = null,
        offset: Int? = null,
        count: Int? = null,
        schema: String? = null,
        isAuthenticatedUser: Boolean,
    ): CommonResult<T?>
}
