/*
 * Serves recommendations as a RecommendationRepository by forwarding each request to the wrapped
 * RecommendationFetcher. The type, item limit and owner are passed through unchanged, and the
 * fetcher's result is returned as is.
 */
package recommendations

import app.recommendations.RecommendationFetcher
import app.recommendations.RecommendationRepository
import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.media.dto.ContentOwnerEnum
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.common.recommendations.RecommendationTypeEnum

class RecommendationsByTypeSource(private val recommendationsByTypeProvider: RecommendationFetcher):
    RecommendationRepository {
    override suspend fun fetchRecommendations(
        recommendationType: RecommendationTypeEnum,
        maxItems: Int,
        owner: ContentOwnerEnum?
    ): CommonResult<List<ContentDto>> =
        recommendationsByTypeProvider.fetchRecommendationsByType(recommendationType, maxItems, owner)
}
