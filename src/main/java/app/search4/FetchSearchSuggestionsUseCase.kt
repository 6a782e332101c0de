/*
 * Loads a family page of search suggestions and runs the inherited progression processing on its
 * data before returning the result.
 */
package app.search4

import app.catalog.FamilyPageSource
import app.media.entity.BaseEntityProgressionUseCase
import app.media.library.FamilyPageLoader
import app.progression.ProgressionRemoteApi
import auth.AuthService
import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.media.dto.PageDto
import com.sydarix.qub.common.media.dto.library.FamilyTypeEnum

class FetchSearchSuggestionsUseCase(
    private val searchSuggestionsProvider: FamilyPageLoader,
    progressionUseCase: ProgressionRemoteApi,
    private val authenticationService: AuthService,
) : BaseEntityProgressionUseCase(progressionUseCase),
    FamilyPageSource {

    override suspend fun getFamilyPage(familyTypeEnum: FamilyTypeEnum): CommonResult<PageDto> {
        // The second argument is true while the auth token is not expired.
        val result =
            searchSuggestionsProvider.loadFamilyPage(
                familyTypeEnum,
                !authenticationService.isTokenExpired())

        // processContent runs only when both the result and its data are non-null.
        result?.data?.let {
            processContent(it)
        }

        // A null result from the loader becomes CommonResult.error().
        return result ?: CommonResult.error()
    }
}
