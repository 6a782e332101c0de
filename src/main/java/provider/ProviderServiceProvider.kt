/*
 * Implements CarrierCheckApi by sending the mobile network codes for the current user's session to
 * ProviderService. checkCarrierEligibility runs the work on the IO dispatcher and turns any thrown
 * exception into an error result. update needs a session uuid and an unexpired token before it
 * calls the service. A REFRESH_REQUIRED reply leads to a session fetch, and that path, like a
 * plain successful response, reports success(true).
 */
package provider

import auth.AuthService

import catalog.CarrierCheckApi

import com.sydarix.qub.api.user.model.MobileNetworkUpdateRequestDto
import com.sydarix.qub.common.CommonResult

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import providerapi.ProviderService

class ProviderServiceProvider (
    private val providerService: ProviderService,
    private val authenticationService: AuthService) : CarrierCheckApi {

    override suspend fun checkCarrierEligibility(
        mcc: String,
        mnc: String,
        mnn: String
    ): CommonResult<Boolean> {
        // Exceptions from update, including those from the service call, become CommonResult.error
        // instead of propagating to the caller.
        return withContext(Dispatchers.IO) {
            try {
                update(mcc, mnc, mnn)
            } catch (e: Exception) {
                CommonResult.error(e)
            }
        }
    }

    private suspend fun update(
        mcc: String,
        mnc: String,
        mnn: String
    ): CommonResult<Boolean> {
        val userUUID = authenticationService.getUserSession()?.uuid
        // Without a user or with an expired token nothing is sent and the call fails.
        val result = if (userUUID == null || authenticationService.isTokenExpired()) {
            null
        } else {
            val mobileNetwork = MobileNetworkUpdateRequestDto(mcc, mnc, mnn)
            providerService.updateMobileNetwork(userUUID, mobileNetwork)
        }
        // A null result (no user or expired token) gives an error whose message is null; an
        // unsuccessful response passes on its own message.
        if (result == null || !result.isSuccessful) { return CommonResult.error(Exception(result?.message())) }

        // The body is read only after a successful status; a null body or any other message counts
        // as success.
        if (result.body()?.returnMessage == "REFRESH_REQUIRED") return refreshAccessToken()

        return CommonResult.success(true)
    }

    private suspend fun refreshAccessToken(): CommonResult<Boolean> {
        authenticationService.fetchSessionAsync()
        return CommonResult.success(true)
    }

    companion object
}
