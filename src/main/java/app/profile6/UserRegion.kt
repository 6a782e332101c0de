package app.profile6

import auth.AuthService
import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.Status
import com.sydarix.qub.common.user.UserRegionEnum

/**
 * Update user's locally stored regional information.
 *
 * @param result     result either containing a [UserRegionEnum]
 *                   object, or an error.
 * @param ure        instead of using the result object, use this
 *                   argument if it is non-null.
 */
fun updateUserRegion(
    result: CommonResult<out UserRegionEnum>,
    authenticationService: AuthService,
    ure: UserRegionEnum?
) {
    // An explicit ure wins even when result is an error.
    if (ure != null) {
        saveRegionCode(ure.regionCode, authenticationService)
    } else if (result.status == Status.SUCCESS) {
        // A successful result with null data saves nothing.
        val regionCode = result.data?.regionCode
        regionCode?.let {
            saveRegionCode(regionCode, authenticationService)
        }
    }
}

// Stores the current session again with the given region code
private fun saveRegionCode(regionCode: Int, authenticationService: AuthService) {
    // With no current session, the region is not stored and the call returns quietly. The tokens
    // and uuid are written back unchanged.
    val userSession = authenticationService.getUserSession() ?: return
    authenticationService.saveUserSession(
        userSession.accessToken,
        userSession.refreshToken,
        userSession.idToken,
        userSession.uuid,
        regionCode
    )
}
