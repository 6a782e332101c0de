/*
 * A single suspending call that reports the removal's outcome through CommonResult.
 */
package media.useCase.library

import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.media.dto.library.ContentDto

/** Removes a content from the user's library; the result tells whether it was removed. */
interface RemoveFromLibraryUseCase {
    suspend fun removeFavorite(contentDto: ContentDto): CommonResult<Boolean>
}
