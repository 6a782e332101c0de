/*
 * Loads the home feed for a family type and sign-in state from the content service, mapping a
 * successful body to a FeedDto wrapped in a CommonResult.
 */
package app.provider2

import app.home2.FeedRepository
import app.mapper.toFeedDto
import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.media.dto.FeedDto
import com.sydarix.qub.common.media.dto.library.FamilyTypeEnum
import content.api.ContentService

class HomeFeedProvider(
    private val qubService: ContentService
): FeedRepository {
    private suspend fun fetchHomePageContentResult(isAuthenticatedUser: Boolean, familyTypeEnum: FamilyTypeEnum): CommonResult<FeedDto> {
        val response = qubService.getHomeFeed(familyTypeEnum.value, isAuthenticatedUser)
        return when {
            // A null or unsuccessful response becomes an error carrying the response message; an
            // empty body gives a success holding null.
            response?.isSuccessful == true -> CommonResult.Companion.success(response.body()?.toFeedDto())
            else -> CommonResult.Companion.error(Exception(response?.message()))
        }
    }
    override suspend fun loadFeed(isAuthenticatedUser: Boolean, familyTypeEnum: FamilyTypeEnum): CommonResult<FeedDto> {
        return try {
            fetchHomePageContentResult(isAuthenticatedUser, familyTypeEnum)
        } catch (e: Exception) {
            // Exceptions thrown by the call or the mapping are returned as an error result rather
            // than rethrown.
            CommonResult.Companion.error(e)
        }
    }
}
