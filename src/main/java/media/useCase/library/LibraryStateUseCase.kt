/*
 * Answers library membership either for a whole list at once or for a single content.
 */
package media.useCase.library

import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.media.dto.library.ContentDto

/** Tells which contents are in the user's library. */
interface LibraryStateUseCase {
    suspend fun getFavoriteStates(contentList: List<ContentDto>): CommonResult<Set<ContentDto>>

    suspend fun isInLibrary(contentDto: ContentDto): Boolean
}
