/*
 * The slug or id travels packed in one EntityDetailsParams, and the caller picks the ContentDto
 * subtype T at the call site.
 */
package usecase

import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.EntityDetailsParams
import com.sydarix.qub.common.media.dto.library.ContentDto

/**
 * Fetches the details of one entity (by slug or id) as the content type the caller expects.
 */
interface GetEntityDetailsUseCase {
    suspend fun <T : ContentDto> execute(entityDetailsParams: EntityDetailsParams): CommonResult<T>
}
