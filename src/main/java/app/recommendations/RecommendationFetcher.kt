/*
 * Contract for suspending recommendation fetches by type, taking a maximum item count and an
 * optional content owner that defaults to null.
 */
package app.recommendations

import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.media.dto.ContentOwnerEnum
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.common.recommendations.RecommendationTypeEnum

interface RecommendationFetcher {
    suspend fun fetchRecommendationsByType(
        recommendationType: RecommendationTypeEnum,
        maxItems: Int,
        owner: ContentOwnerEnum? = null
    ): CommonResult<List<ContentDto>>
}
