/*
 * All three arguments default to null, so callers name only what they have; the caller picks the
 * ContentDto subtype T.
 */
package usecase

import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.media.dto.library.ContentDto

/**
 * Fetches an entity from the content delivery service by slug or id, in the given schema.
 */
interface CdsEntityDetailsUseCase {
    suspend fun <T : ContentDto> execute(
        slug: String? = null,
        id: String? = null,
        schema: String? = null
    ): CommonResult<T>
}
