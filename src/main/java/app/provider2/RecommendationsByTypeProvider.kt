/*
 * Fetches recommended content of a given type from the content service and maps it to ContentDto.
 * fetchRecommendationsByType switches to the IO dispatcher and calls manageRecommendations, which
 * makes the request and maps the result. Exceptions thrown there are converted into
 * CommonResult.error.
 */
package app.provider2

import app.mapper.toContentDtos
import app.recommendations.RecommendationFetcher
import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.media.dto.ContentOwnerEnum
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.common.recommendations.RecommendationTypeEnum
import content.api.ContentService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RecommendationsByTypeProvider(
    private val qubService: ContentService
) : RecommendationFetcher {

    /**
     * Fetches a list of content for a recommendation
     */
    private suspend fun manageRecommendations(
        recommendationType: RecommendationTypeEnum,
        maxItems: Int,
        owner: ContentOwnerEnum?
    ): CommonResult<List<ContentDto>> {
        // The type and owner enums are passed unchanged, and maxItems becomes the request limit.
        val response = qubService.getRecommendations(
            type = recommendationType,
            limit = maxItems,
            owner = owner
        )
        return when {
            response != null && response.isSuccessful -> {
                // A successful response with a null body yields a success with an empty list, not
                // an error.
                val dtoList = response.body()?.toContentDtos() ?: emptyList()
                CommonResult.success(dtoList)
            }

            else -> CommonResult.error(exception = Exception(response?.message()))
        }
    }

    override suspend fun fetchRecommendationsByType(
        recommendationType: RecommendationTypeEnum,
        maxItems: Int,
        owner: ContentOwnerEnum?
    ): CommonResult<List<ContentDto>> {
        // The request and mapping run on Dispatchers.IO, so this can be called from any
        // dispatcher.
        return withContext(Dispatchers.IO) {
            try {
                manageRecommendations(
                    recommendationType = recommendationType,
                    maxItems = maxItems,
                    owner = owner
                )
            } catch (e: Exception) {
                CommonResult.error(e)
            }
        }
    }
}
