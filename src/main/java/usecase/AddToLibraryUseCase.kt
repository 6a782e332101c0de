/*
 * One suspending call; the added flag, or the failure, comes back inside a CommonResult.
 */
package usecase

import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.media.dto.library.ContentDto

/**
 * Adds a content to the user's library; the result tells whether it was added.
 */
interface AddToLibraryUseCase {
    suspend fun addFavorite(contentDto: ContentDto): CommonResult<Boolean>
}
