/*
 * Sets the user's region through the remote region service, then rewrites the stored session with
 * it. Because the requested region is passed as the override to updateUserRegion, the local save
 * uses it whatever status the remote call returned, as long as a session exists.
 */
package app.profile6

import app.user.region.CurrentRegionService
import app.user.region.UserRegionService
import auth.AuthService
import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.user.UserRegionEnum

/**
 * Updates user region preference, for remote and local
 * storage.
 */
class UpdateAndSaveUserRegionUseCase(
    private val userPreferencesProvider: UserRegionService,
    private val authenticationService: AuthService
) : CurrentRegionService {

    override suspend fun updateRegion(userRegionEnum: UserRegionEnum): CommonResult<out UserRegionEnum> {
        val userSession = authenticationService.getUserSession()
        val userUuid: String? = userSession?.uuid

        // Attempting to update user's preferences
        // on the remote server.
        val updatedRegionCommonResult: CommonResult<out UserRegionEnum> = if (authenticationService.isTokenExpired()) {
            // With an expired token the remote update is skipped and the requested region is
            // reported as success.
            CommonResult.success(data = userRegionEnum)
        } else {
            if (userUuid != null) {
                userPreferencesProvider.updateUserRegion(
                    userId = userUuid,
                    userRegionEnum = userRegionEnum
                )
            } else {
                // A valid token but no session uuid yields an error result.
                CommonResult.error()
            }
        }

        // Updating user's locally stored region
        // information.
        updateUserRegion(updatedRegionCommonResult, authenticationService, userRegionEnum)

        return updatedRegionCommonResult
    }
}
