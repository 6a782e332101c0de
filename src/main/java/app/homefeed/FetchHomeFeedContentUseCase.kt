/*
 * Loads the home feed for a family type and tells the repository whether the auth token is still
 * valid. It returns an error result when no repository was supplied.
 */
package app.homefeed

import app.home2.FeedRepository
import auth.AuthService
import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.media.dto.FeedDto
import com.sydarix.qub.common.media.dto.library.FamilyTypeEnum

class FetchHomeFeedContentUseCase(
    private val homeFeedProvider: FeedRepository?,
    private val authenticationService: AuthService
) : usecase.FetchHomeFeedContentUseCase {

    override suspend fun execute(familyTypeEnum: FamilyTypeEnum): CommonResult<FeedDto> {
        return homeFeedProvider?.loadFeed(
                authenticationService.isTokenExpired().not(),
                familyTypeEnum
        ) ?: CommonResult.error()
    }

}
