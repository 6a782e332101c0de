/*
 * execute builds EntityDetailsParams from the slug, paging, regionalization and parent arguments
 * and delegates to GetEntityDetailsUseCase. It returns that delegate's result object. While the
 * token is unexpired, processContent fills progression into that result in place.
 * executeWithRecommendations runs execute first and then, again only for unexpired tokens, handles
 * a video whose nextVideo is missing or untitled. Such a video gets the first video from
 * RecommendationRepository as its next video.
 */
package app.media.entity

import app.progression.ProgressionRemoteApi
import app.recommendations.RecommendationRepository
import auth.AuthService
import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.EntityDetailsParams
import com.sydarix.qub.common.Status
import com.sydarix.qub.common.media.dto.VideoDto
import com.sydarix.qub.common.media.dto.library.ContentDto
import usecase.GetEntityDetailsWithProgressionUseCase as EntityDetailsWithProgressionUseCase
import usecase.GetEntityDetailsUseCase

/**
 * GetEntityDetailsWithProgressionUseCase is a UseCase that combines fetching entity details
 * with applying user-specific progression data.
 *
 * This class:
 * 1. Fetches entity details based on the given slug.
 * 2. Processes progression info for seasons and episodes (used in shows) if [authenticationService] says user is authenticated.
 */
class GetEntityDetailsWithProgressionUseCase(
    private val entityDetailsUseCase: GetEntityDetailsUseCase,
    progressionUseCase: ProgressionRemoteApi,
    private val authenticationService: AuthService,
    private val fetchRecommendationsByTypeUseCase: RecommendationRepository?
) : BaseEntityProgressionUseCase(
    progressionUseCase
), EntityDetailsWithProgressionUseCase {
    private suspend fun <T : ContentDto> fetchRecommendationsForContent(data: T) {
        when (data) {
            is VideoDto -> fetchVideoRecommendations(data)
        }
    }

    private suspend fun fetchVideoRecommendations(data: VideoDto) {
        // A nextVideo whose title is null, empty or only whitespace counts the same as no
        // nextVideo at all.
        val shouldRecommenderBeShown =
            data.nextVideo == null || data.nextVideo?.title.isNullOrBlank()

        if (shouldRecommenderBeShown) {
            // A null repository makes result null, so the status check fails and nothing changes.
            val result = fetchRecommendationsByTypeUseCase?.fetchRecommendations(
                data.recommendationType, owner = data.owner
            )
            if (result?.status == Status.SUCCESS) {
                // firstOrNull skips any non-video entries ahead of the first VideoDto. A list with
                // no videos leaves nextVideo as it was.
                val recommendedVideo =
                    result.data?.firstOrNull({ it is VideoDto }) as? VideoDto

                if (recommendedVideo != null) {
                    // isRecommendation is set on the very object just assigned, after the
                    // assignment, so it marks the substituted video rather than the original.
                    data.nextVideo = recommendedVideo
                    data.nextVideo?.isRecommendation = true
                }
            }
        }
    }

    override suspend fun <T : ContentDto> executeWithRecommendations(
        slug: String,
        limit: Int?,
        offset: Int?,
        hasToBeRegionalized: Boolean
    ): CommonResult<T> {
        // parentId is omitted here, so the default from the overridden declaration applies.
        val result = execute<T>(
            slug = slug, limit = limit, offset = offset, hasToBeRegionalized = hasToBeRegionalized
        )

        // Only the recommendation step is gated here. Progression inside execute has already run
        // under the same token check.
        if (authenticationService.isTokenExpired().not()) {
            result?.data?.let { data ->
                fetchRecommendationsForContent(
                    data = data
                )
            }
        }

        return result
    }

    override suspend fun <T : ContentDto> execute(
        slug: String,
        limit: Int?,
        offset: Int?,
        hasToBeRegionalized: Boolean,
        parentId: String?
    ): CommonResult<T> {
        // The unnamed false fills the parameter that follows slug in the EntityDetailsParams
        // constructor.
        val entityDetailsParams = EntityDetailsParams(
            slug = slug,
            false,
            limit = limit,
            offset = offset,
            hasToBeRegionalized = hasToBeRegionalized,
            parentId = parentId
        )

        // Fetch entity details
        val result = entityDetailsUseCase.execute<T>(
            entityDetailsParams = entityDetailsParams
        )

        // Apply progression if the user is authenticated
        if (authenticationService.isTokenExpired().not()) {
            result?.data?.let { data ->
                processContent(
                    data = data
                )
            }
        }

        return result
    }
}
