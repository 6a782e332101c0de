/*
 * Retrofit service for a user status check and a user's provider list.
 */
package app.userapi

import com.sydarix.qub.common.user.Provider
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.Path
import retrofit2.http.Query

interface UserStatusApi {
    /**
     * A HEAD request carries no body, so only the status code and headers hold the result.
     */
    @HEAD("v2/users/status")
    suspend fun checkStatus(): Response<Void?>

    @GET("v2/users/{userId}/providers")
    suspend fun getProviders(
        @Path("userId") userId: String,
        @Query("providerId") providerId: String
    ): Response<List<Provider?>?>
}
