package media.useCase.favorite

import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.media.dto.library.ContentDto
import app.library.ContentLibrary
import media.useCase.library.RemoveFromLibraryUseCase

/**
 * A use case responsible for removing a content item from the user's favorites.
 *
 * This class interacts directly with the [ContentLibrary] for data storage.
 *
 * @param libraryDataCache The [ContentLibrary] component used to remove the content.
 */
class RemoveFavoriteUseCase(private val libraryDataCache: ContentLibrary) : RemoveFromLibraryUseCase {
    /**
     * Removes a [contentDto] from the user's favorite list.
     *
     * @param contentDto The content to be removed.
     * @return A [CommonResult] containing a boolean indicating success, or a failure result if an
     * error occurs during the removal process.
     */
    override suspend fun removeFavorite(contentDto: ContentDto): CommonResult<Boolean> {
        // This does not check the token. The library's result, failure included, is returned
        // unchanged.
        return libraryDataCache.remove(contentDto)
    }
}
