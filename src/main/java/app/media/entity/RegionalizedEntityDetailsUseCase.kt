/*
 * Implements GetEntityDetailsUseCase by writing region and authentication fields onto the passed
 * EntityDetailsParams, then delegating to ContentApi.getContentDetails.
 */
package app.media.entity

import app.user.region.fromRegionCode
import auth.AuthService
import catalog.ContentApi
import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.EntityDetailsParams
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.common.user.UserRegionEnum
import usecase.GetEntityDetailsUseCase

class RegionalizedEntityDetailsUseCase(
    private val authenticationService: AuthService,
    private val entityDetailProvider: ContentApi
) : GetEntityDetailsUseCase {
    override suspend fun <T : ContentDto> execute(
        entityDetailsParams: EntityDetailsParams
    ): CommonResult<T> {
        // The session region is read only when hasToBeRegionalized is set. Otherwise null is
        // written, clearing any region the caller had already placed on the params.
        val userRegionEnum: UserRegionEnum? = if (entityDetailsParams.hasToBeRegionalized) {
            fromRegionCode(authenticationService.getUserSession()?.userRegion)
        } else {
            null
        }

        // Both assignments mutate the caller's params object, so a params instance reused across
        // calls carries these values.
        entityDetailsParams.userRegionEnum = userRegionEnum
        entityDetailsParams.isAuthenticatedUser = authenticationService.isTokenExpired().not()

        return entityDetailProvider.getContentDetails(entityDetailsParams)
    }
}
