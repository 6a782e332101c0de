/*
 * One Retrofit call: a suspend PUT that writes the mobile network for the user id placed in the
 * path.
 */
package providerapi

import com.sydarix.qub.api.user.model.MobileNetworkUpdateRequestDto
import com.sydarix.qub.api.user.model.MobileNetworkUpdateResultDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The user's mobile network (country, network code and name), which grants the carrier's
 * permissions.
 */
interface ProviderService {
    /**
     * Returning Response means an HTTP error status comes back as a result for the caller to
     * check.
     */
    @PUT("v1/users/{userId}/mobile-network")
    suspend fun updateMobileNetwork(
        @Path("userId") userId: String,
        @Body mobileNetwork: MobileNetworkUpdateRequestDto
    ): Response<MobileNetworkUpdateResultDto>
}
