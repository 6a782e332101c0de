package media.useCase.favorite

import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.media.dto.library.ContentDto
import app.library.ContentLibrary
import auth.AuthService
import usecase.AddToLibraryUseCase

/**
 * A use case responsible for adding a content item to the user's favorites.
 *
 * This class ensures that content is only added to the library if the
 * authentication token is valid. It interacts with the [ContentLibrary] for storage
 * and the [AuthService] for user authentication.
 *
 * @param libraryDataCache The [ContentLibrary] component used to persist the added content.
 * @param authenticationService The [AuthService] to verify the user's authentication status.
 */
class AddFavoriteUseCase(
    private val libraryDataCache: ContentLibrary,
    private val authenticationService: AuthService
) : AddToLibraryUseCase {
    /**
     * Adds a [contentDto] to the user's favorite list.
     *
     * @param contentDto The content to be added.
     * @return A [CommonResult] containing a boolean indicating success, or a failure result if the
     * user is not authenticated or an error occurs.
     */
    override suspend fun addFavorite(contentDto: ContentDto): CommonResult<Boolean> {
        // The token is checked before writing. An expired token returns an error without touching
        // the library.
        return if (authenticationService.isTokenExpired().not()) {
            libraryDataCache.add(contentDto)
        } else {
            // This is the only failure produced here. Other failures come from the library's own
            // result.
            CommonResult.error()
        }
    }
}
