/*
 * Retrofit service to read and replace a user's region code; both calls suspend and return a
 * nullable response with a nullable body.
 */
package app.userapi

import com.sydarix.qub.api.user.model.RegionCode
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface RegionApi {

    /**
     * Reads the region for the user id in the path.
     */
    @GET("v1/users/{userId}/region")
    suspend fun getRegion(
        @Path("userId") userId: String
    ): Response<RegionCode?>?

    @PUT("v1/users/{userId}/region")
    suspend fun setRegion(
        @Path("userId") userId: String,
        @Body regionCode: RegionCode
    ): Response<RegionCode?>?
}
