package media.useCase.favorite

import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.Status
import com.sydarix.qub.common.media.dto.library.ContentDto
import app.library.ContentLibrary
import auth.AuthService
import media.useCase.library.LibraryStateUseCase

/**
 * A concrete implementation of [LibraryStateUseCase] that checks if
 * media content is a favorite by querying the local [ContentLibrary].
 *
 * This use case verifies the user's authentication status before performing
 * the check against the local data cache.
 *
 * @param libraryDataCache The [ContentLibrary] responsible for storing
 * and retrieving favorite content information.
 * @param authenticationService The [AuthService] used to check if the
 * user is authenticated.
 */
class GetStateFavoriteUseCase(
    private val libraryDataCache: ContentLibrary,
    private val authenticationService: AuthService
) : LibraryStateUseCase {
    /**
     * Retrieves the favorite (saved) state for a given list of [contentList].
     *
     * It first checks if the user's token is valid. If so, it delegates to [getStateFavorite]
     * to perform the actual lookup. If the token is expired, it returns an error.
     *
     * @param contentList The list of content items to check.
     * @return A [CommonResult] containing a `Set` of [ContentDto] objects that are marked as
     * favorites, or a failure result if the user is not authenticated or an error occurs.
     */
    override suspend fun getFavoriteStates(contentList: List<ContentDto>): CommonResult<Set<ContentDto>> {
        // An expired token yields an error before any library lookup.
        return if (authenticationService.isTokenExpired().not()) {
            getStateFavorite(contentList)
        } else {
            CommonResult.error()
        }
    }

    /**
     * Checks if a single content item is marked as a favorite.
     *
     * @param contentDto The content item to check.
     * @return `true` if the content is in the user's library and is marked as a favorite,
     * `false` otherwise.
     */
    override suspend fun isInLibrary(contentDto: ContentDto): Boolean {
        // A failed status or missing data gives false, so an error cannot be told apart from "not
        // a favorite".
        val result: CommonResult<Set<ContentDto>> = getFavoriteStates(listOf(contentDto))
        return result.status == Status.SUCCESS && result.data?.contains(contentDto) == true
    }

    /**
     * Performs the actual lookup in the local [libraryDataCache].
     *
     * It queries the cache for the provided [contentList] and then filters the result
     * to return only the items marked as favorites (`true`).
     *
     * @param contentList The list of content items to check.
     * @return A [CommonResult] containing a `Set` of [ContentDto] objects that are marked as
     * favorites, or a failure result if an error occurs.
     */
    private suspend fun getStateFavorite(contentList: List<ContentDto>): CommonResult<Set<ContentDto>> {
        val result = libraryDataCache.addContents(contentList)
        // Data maps each content to a flag, and only keys flagged true are kept. For example,
        // {A→true, B→false} gives {A}, and null data gives a null set.
        val contentsLoved = result.data?.filter { it.value }?.keys
        // Status and exception are copied so a library failure reaches the caller.
        return CommonResult(result.status, contentsLoved, result.exception)
    }
}
