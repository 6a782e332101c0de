/*
 * Does nothing when the token is already expired or getProviderCount does not succeed. Only a
 * successful result whose data is 401 or 205 calls fetchSessionAsync; any other value, such as
 * 200, leaves the session alone.
 */
package app.session

import auth.AuthService
import catalog.ProviderApi
import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.Status

class RefreshTokenIfNeededUseCase(
    private val userServiceProvider: ProviderApi,
    private val authenticationService: AuthService,
) : TokenRefresher {

    override suspend fun execute() {
        val isTokenExpired = authenticationService.isTokenExpired()

        if (isTokenExpired) {
            return
        }

        val result: CommonResult<Int> = userServiceProvider.getProviderCount()
        if (result.status != Status.SUCCESS) {
            return
        }

        // The session is fetched again only for these status codes
        if (result.data == 401 || result.data == 205) {
            authenticationService.fetchSessionAsync()
        }
    }

    companion object
}
