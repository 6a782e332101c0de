/*
 * Contract for suspending recommendation fetches by type that return a wrapped content list. When
 * omitted, maxItems defaults to 1 and owner to null.
 */
package app.recommendations

import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.media.dto.ContentOwnerEnum
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.common.recommendations.RecommendationTypeEnum

interface RecommendationRepository {
    suspend fun fetchRecommendations(
        recommendationType: RecommendationTypeEnum,
        maxItems: Int = 1,
        owner: ContentOwnerEnum? = null
    ): CommonResult<List<ContentDto>>
}
