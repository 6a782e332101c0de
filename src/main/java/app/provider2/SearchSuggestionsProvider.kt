/*
 * Loads the search suggestions page for a family from the content service and returns it as a
 * PageDto. loadFamilyPage catches any exception and delegates to fetchSearchSuggestionsResult,
 * which sends the family value and the authentication flag and maps a successful body.
 */
package app.provider2

import app.media.library.FamilyPageLoader
import app.mapper.toPageDto
import com.sydarix.pfu.mobile.service.v2.model.PageEntity
import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.media.dto.PageDto
import com.sydarix.qub.common.media.dto.library.FamilyTypeEnum
import content.api.ContentService

/**
 * Provider for loading the search suggestions page
 *
 */
internal class SearchSuggestionsProvider(
    private val qubService: ContentService
) : FamilyPageLoader {

    override suspend fun loadFamilyPage(
        familyTypeEnum: FamilyTypeEnum,
        isAuthenticatedUser: Boolean
    ): CommonResult<PageDto> {
        return try {
            fetchSearchSuggestionsResult(
                familyTypeEnum = familyTypeEnum,
                isAuthenticatedUser = isAuthenticatedUser
            )
        } catch (e: Exception) {
            // Exceptions from the request or from mapping become an error result instead of
            // propagating.
            CommonResult.error(e)
        }
    }

    /**
     * Returns the search suggestions page for the given family
     *
     * @param familyTypeEnum
     * @param isAuthenticatedUser
     */
    private suspend fun fetchSearchSuggestionsResult(
        familyTypeEnum: FamilyTypeEnum,
        isAuthenticatedUser: Boolean
    ): CommonResult<PageDto> {
        val response = qubService.getSearchSuggestions(
            familyType = familyTypeEnum.value,
            isAuthenticatedUser = isAuthenticatedUser
        )

        // A null response and an unsuccessful one both become an error carrying the response
        // message, which is null when the response is null.
        return when {
            response != null && response.isSuccessful -> {
                val entity: PageEntity? = response.body()
                // A null body gives a success with a null PageDto.
                val pageDto = entity?.toPageDto(null)
                CommonResult.success(pageDto)
            }

            else -> CommonResult.error(exception = Exception(response?.message()))
        }
    }
}
